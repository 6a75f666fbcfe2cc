/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.window.sdk.MiniWebActivity.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class MiniWebActivity extends Activity {

	public WebView webView;
	public ProgressBar progressBar;

	public static class WebCallback {

		public final MiniWebActivity activity;

		public WebCallback(MiniWebActivity activity) {
			this.activity = activity;
		}
	}
}
