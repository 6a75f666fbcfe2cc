package obvinor.com.cn.activity.store;

import android.view.View;

final class WebViewClickListener implements View.OnClickListener{
	
	final BuyAndAddCartWebView webView;

	WebViewClickListener(BuyAndAddCartWebView paramBuyAndAddCartWebView)
	{
		this.webView = paramBuyAndAddCartWebView;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.webView.onRightClick(paramView);
	}
}
