/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.widget.DialogUtil.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.widget;

import android.app.Activity;
import android.content.DialogInterface;

public class DialogUtil {

	public static void showMessage(Activity activity, String message) {
	}

	public static void showDialog(Activity activity, String message, String positiveText,
			DialogInterface.OnClickListener positiveListener, String negativeText,
			DialogInterface.OnClickListener negativeListener) {
	}
}
