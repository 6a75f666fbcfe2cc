/*
 * Forwards clicks on the view it is attached to to the host screen's onRightClick handler.
 */
package obvinor.com.cn.activity.store;

import android.view.View;

final class WebViewClickListener implements View.OnClickListener{
	
	final BuyAndAddCartWebView webView;

	WebViewClickListener(BuyAndAddCartWebView activity)
	{
		this.webView = activity;
	}

	@Override
	public final void onClick(View view)
	{
		this.webView.onRightClick(view);
	}
}
