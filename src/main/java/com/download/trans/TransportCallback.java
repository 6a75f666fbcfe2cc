/*
 * Callbacks reporting a request's start, cancellation, success with its response, failure with a
 * code and message, and progress.
 */
package com.download.trans;

public interface TransportCallback {
    void onPreExecute(Request request);
    void onCancelled(Request request);
    void onPostExecute(Request request, Response res);
    void onFailed(Request request, int what, String extra);
    void onProgressUpdate(Request request, double perO);
}
