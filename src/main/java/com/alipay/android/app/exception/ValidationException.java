/*
 * Checked exception whose only public constructor takes no message, so every instance built
 * outside the class has a null detail message.
 */
package com.alipay.android.app.exception;

import android.text.TextUtils;

public final class ValidationException extends Exception {

	private ValidationException(String exstring) {
		super(exstring, null);

        String ename = null;
		if (!TextUtils.isEmpty(exstring)) {
			ename = "Validation--" + exstring;
		}
	}

	public ValidationException() {
		this(null);
	}

	private static final long serialVersionUID = 7405333891987087563L;

}
