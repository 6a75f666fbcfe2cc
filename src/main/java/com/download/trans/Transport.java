/*
 * Contract for running a request asynchronously, returning a Future response.
 */
package com.download.trans;

import java.util.concurrent.Future;

public interface Transport {
    public Future<Response> execute(Request req);
}
