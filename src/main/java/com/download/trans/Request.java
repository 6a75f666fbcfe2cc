/*
 * Base request carrying an optional progress callback and a cancel flag that starts false.
 */
package com.download.trans;

public abstract class Request {
    protected TransportCallback mCallback;
    
    public TransportCallback getCallback() {
        return mCallback;
    }
    public void setTransportCallback(TransportCallback mCallback) {
        this.mCallback = mCallback;
    }
    
    /**
     * Once set by cancel(), the flag is never cleared.
     */
    private boolean cancel = false;
    public void cancel() {
        cancel = true;
    }
    
    public boolean isCanceled() {
        return cancel;
    }
}
