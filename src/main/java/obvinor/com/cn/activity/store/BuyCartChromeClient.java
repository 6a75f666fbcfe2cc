package obvinor.com.cn.activity.store;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BuyCartChromeClient extends WebChromeClient{
	
	final BuyAndAddCartWebView webView;

	BuyCartChromeClient(BuyAndAddCartWebView paramBuyAndAddCartWebView)
	{
		this.webView = paramBuyAndAddCartWebView;
	}

	BuyCartChromeClient(BuyAndAddCartWebView paramBuyAndAddCartWebView, byte paramByte)
	{
		this(paramBuyAndAddCartWebView);
	}

	@Override
	public final void onReceivedTitle(WebView paramWebView, String paramString)
	{
		super.onReceivedTitle(paramWebView, paramString);
		if (TextUtils.isEmpty(webView.title)) {
			webView.title = paramString;
			webView.setTitle(webView.title);
		}
	}
}
