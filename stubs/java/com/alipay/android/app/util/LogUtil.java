/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.util.LogUtil.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.util;

public class LogUtil {
	public static void logError(Throwable e) {
	}

	public static void logException(Throwable e) {
	}

	public static void printException(Throwable e) {
	}
}
