/*
 * Copies the first page title the web view reports into the hosting screen's title, leaving a
 * title that is already set untouched.
 */
package obvinor.com.cn.activity.store;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BuyCartChromeClient extends WebChromeClient{
	
	final BuyAndAddCartWebView webView;

	BuyCartChromeClient(BuyAndAddCartWebView activity)
	{
		this.webView = activity;
	}

	BuyCartChromeClient(BuyAndAddCartWebView activity, byte unused)
	{
		this(activity);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title)
	{
		super.onReceivedTitle(view, title);
		// Only an empty or null title is replaced, so a preset title wins and later pages keep the
		// first title received.
		if (TextUtils.isEmpty(webView.title)) {
			webView.title = title;
			webView.setTitle(webView.title);
		}
	}
}
