/*
 * Receives connection events and also reconnection callbacks through ReconnectionListener.
 */
package org.jivesoftware.smack;

/**
 * 代理接口
 * 
 * 
 */
public interface ProxyListener extends ReconnectionListener {
    public abstract void onConnectionEvent(ConnectionEvent event);
}
