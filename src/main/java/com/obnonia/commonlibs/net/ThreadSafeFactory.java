/*
 * Supplies a ThreadSafeClientConnManager to the static DefaultHttpClient in AsyncHttpTask, which
 * registers this factory under CONNECTION_MANAGER_FACTORY so that concurrent tasks can share one
 * client.
 */
package com.obnonia.commonlibs.net;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ClientConnectionManagerFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public class ThreadSafeFactory implements ClientConnectionManagerFactory {
    @Override
    public ClientConnectionManager newInstance(HttpParams params, SchemeRegistry schemeRegistry) {
        return new ThreadSafeClientConnManager(params, schemeRegistry);
    }
}
