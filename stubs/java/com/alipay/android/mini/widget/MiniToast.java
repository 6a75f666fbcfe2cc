/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.widget.MiniToast.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.widget;

import android.content.Context;

public class MiniToast {

	public static void show(Context context, String message) {
	}

	public static void showToast(Context context, String message) {
	}

	public static void showToast(Context context, int iconRes, String message) {
	}
}
