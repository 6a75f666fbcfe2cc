/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.window.sdk.WindowManager.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.window.sdk;

public class WindowManager {

	public WindowCallback pageController;
	public MiniPage currentPage;
}
