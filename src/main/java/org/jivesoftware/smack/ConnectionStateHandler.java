/*
 * Reacts to connection-state callbacks through the static connection held by XMPPProxy: it
 * connects when there is no connection or it is idle, and reports a network loss as a connection
 * error.
 */
package org.jivesoftware.smack;

/**
 * 连接状态改变监听
 * 
 */
final class ConnectionStateHandler implements ConnectionStateListener {
    final XMPPProxy proxy;

    ConnectionStateHandler(final XMPPProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void reconnect() {
        // A connection that is still connecting is left alone, so it is never restarted
        // mid-attempt.
        if ((XMPPProxy.connection == null)
                || ((!XMPPProxy.connection.isConnected()) && (!XMPPProxy.connection.isConnecting()))) {
            try {
                XMPPProxy.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void notifyError() {
        if (XMPPProxy.connection != null) {
            XMPPProxy.connection.notifyConnectionError(new Exception("net dis"));
        }
    }
}
