/*
 * Checked exception that carries the given message, with no cause, and also forms a local tag
 * string from the class's canonical name or the message.
 */
package com.alipay.android.app.exception;

import android.text.TextUtils;

public final class AppException extends Exception {

			private static final long serialVersionUID = 4918321648798599467L;
	    public AppException(Class ex, String message) {
	        super(message, null);
	        
	        String ename = null;
	        if (ex != null ) {
	        	ename = "AppError--" + ex.getCanonicalName();
	        }
	        
	        // A non-empty message takes precedence over the class name when the tag is formed.
	        if (! TextUtils.isEmpty(message)) {
	        	ename = "AppError--" + message;
	        }
	    }
	    
	    public AppException(Class  e) {
	        this(e, null);
	    }
}
