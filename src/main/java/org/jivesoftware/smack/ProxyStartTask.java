/*
 * Runs two XMPPProxy steps in order on the executing thread. If the first throws, the second is
 * skipped and the exception is printed.
 */
package org.jivesoftware.smack;

/**
 * 代理线程执行内部任务
 * 
 */
final class ProxyStartTask implements Runnable {
    final XMPPProxy proxy;

    ProxyStartTask(final XMPPProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void run() {
        try {
            XMPPProxy.access$3300(proxy);
            XMPPProxy.access$3400(proxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
