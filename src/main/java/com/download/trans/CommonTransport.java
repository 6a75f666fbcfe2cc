/*
 * Contract for running a request synchronously and returning its response.
 */
package com.download.trans;

public interface CommonTransport {
    public Response execute(Request request);
}
