/*
 * Checked exception that also writes a non-empty message to the Android info log under the
 * FailOperating tag.
 */
package com.alipay.android.app.exception;

import android.text.TextUtils;
import android.util.Log;

public final class FailOperatingException extends Exception {

	public FailOperatingException(String exstring) {
		super(exstring, null);

		if (!TextUtils.isEmpty(exstring)) {
			String ename = "FailOperating--" + exstring;

            Log.i("FailOperating", ename);
		}
	}

	/**
	 * Passes null, so nothing is logged and the message is null.
	 */
	public FailOperatingException() {
		this(null);
	}

	private static final long serialVersionUID = 5908800852030168641L;


}
