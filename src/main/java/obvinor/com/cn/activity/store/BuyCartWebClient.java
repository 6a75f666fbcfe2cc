/*
 * Drives the store web view: page-load callbacks show and hide the host's loading indicator, and
 * intercepted URLs are routed by address and by their parsed query parameters. Dial links open the
 * dialer. Order, cart and activity pages store their parsed message on the host and trigger a
 * numbered sendRequest call. The about page opens a new web view, and other URLs with parameters
 * are dispatched by action id to navigation or toasts. Remaining URLs are reloaded in the same
 * view with session data added by ProtocolUtils.
 */
package obvinor.com.cn.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.action.UrlParamParser;
import obvinor.com.cn.action.message.ActivityMessage;
import obvinor.com.cn.action.message.BaseMessage;
import obvinor.com.cn.action.message.GoodsBuyMessage;
import obvinor.com.cn.action.message.GroupMessage;
import obvinor.com.cn.action.message.OrderRangeMessage;
import obvinor.com.cn.action.message.ShakeMessage;
import obvinor.com.cn.action.message.ShareMessage;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;

final class BuyCartWebClient extends WebViewClient{
	
	final BuyAndAddCartWebView webView;

	BuyCartWebClient(BuyAndAddCartWebView activity)
	{
		this.webView = activity;
	}

	/**
	 * The byte argument is ignored; construction is the same as the one-argument form.
	 */
	BuyCartWebClient(BuyAndAddCartWebView activity, byte unused)
	{
		this(activity);
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		this.webView.loadingController.hide();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		this.webView.loadingController.show();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.webView.loadingController.hide();
		// Stopping and clearing the view after an error keeps the failed page's content from
		// staying on screen once the indicator is hidden.
		view.stopLoading();
		view.clearView();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Parsing failures are only logged and leave params null, so every branch below skips its
		// parameter-driven handling.
		String params = null;
		try {
			params = UrlParamParser.parseParams(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean result ;
		// Returning true tells the WebView the URL was handled here and must not be loaded by it.
		if (url.startsWith("tel:")) {
			final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			webView.startActivity(intent);
			result = true;
		}
		else if (url.contains("http://app.store.example/v1/page/order"))
		{
			if(params != null ) {
				// The parsed message is kept on the host. Only action id 003 sends groupType,
				// activityCode, price and total_price as request 3013; otherwise result stays
				// false and the WebView loads the order page itself.
				webView.confirmBuyParams = NetUtils.parseJson(GroupMessage.class,params);
				if(webView.confirmBuyParams != null && webView.confirmBuyParams.actionid.equals("003")) {
					String groupType = webView.confirmBuyParams.params.groupType;
					String activityCode = webView.confirmBuyParams.params.activityCode;
					String price = webView.confirmBuyParams.params.price;
					String total_price = webView.confirmBuyParams.params.total_price;
					HashMap<String, String> paramMap = new HashMap<>();
					paramMap.put("groupType", groupType);
					paramMap.put("activityCode", activityCode);
					paramMap.put("price", price);
					paramMap.put("total_price", total_price);
					webView.sendRequest(3013,paramMap);
					return true;
				}
			}
			result=false;
		}else {
			// When the cart, activity or about checks fail, control falls through to the
			// session-URL reload at the end instead of returning false.
			if(url.contains("http://app.store.example/v1/page/cart")) {
				if(params != null ) {
					webView.addCartParams = NetUtils.parseJson(ActivityMessage.class, params);
					// Both clientaction 1 and action id 007 are required before request 3035 is
					// sent with no parameters.
					if(webView.addCartParams != null && webView.addCartParams.clientaction.equals("1") && webView.addCartParams.actionid.equals("007")) {
						webView.sendRequest(3035,null);
						return true;
					}
				}
			}else if(url.contains("http://app.store.example/page/page/active_info")) {
				if(params != null ) {
					webView.activityParams = NetUtils.parseJson(ShareMessage.class, params);
					if(webView.activityParams != null && webView.activityParams.clientaction.equals("1") && webView.activityParams.actionid.equals("013")) {
						webView.sendRequest(3043,null);
						return true;
					}
				}
			}else if(url.contains("http://app.store.example/page/page/about")) {
				if(params != null) {
					GoodsBuyMessage message = NetUtils.parseJson(GoodsBuyMessage.class,params);
					if(message != null && message.clientaction.equals("1")) {
						Bundle bundle = new Bundle();
						bundle.putString("title", webView.getString(R.string.about));
						// The az parameter supplies the address opened under the about-string
						// title.
						bundle.putString("url", message.params.az);
						Navigator.openWebView(webView, false, bundle);
						return true;
					}
				}
			}else if(params != null) {
				// Any other URL with parameters counts as an in-page action: it is always
				// consumed, even when no action id matches, and is never loaded.
				BaseMessage base = NetUtils.parseJson(BaseMessage.class,params);
				String actionid = base != null ? base.actionid : null;
				if("021".equals(actionid))//摇一摇
				{
					ShakeMessage shake = NetUtils.parseJson(ShakeMessage.class,params);
					Bundle bundle = new Bundle();
					bundle.putString("id", shake.params.id);
					bundle.putString("shake_id", shake.params.shake_id);
					Navigator.openShake(webView, bundle);
				} else if ("101".equals(actionid))//超出限购范围-超过最大量
				{
					// Ids 101 and 102 read the limit from OrderRangeMessage; with max_order 5 the
					// toast ends in 5件.
					OrderRangeMessage orderRange = NetUtils.parseJson(OrderRangeMessage.class,params);
					Toast.makeText(webView.getApplicationContext(),
							"超出限购范围,最多只能购买" + orderRange.params.max_order
									+ "件", Toast.LENGTH_LONG).show();
				} else if ("102".equals(actionid))//超出限购范围-超过最小量
				{
					OrderRangeMessage orderRange = NetUtils.parseJson(OrderRangeMessage.class,params);
					Toast.makeText(webView.getApplicationContext(), "超出限购范围,至少需要购买"
							+ orderRange.params.min_order + "件", Toast.LENGTH_LONG).show();
				} else if ("004".equals(actionid) || "005".equals(actionid)|| "006".equals(actionid)
						|| "007".equals(actionid))
				{
					// These four ids show the message text from the parameters unchanged.
					OrderRangeMessage orderRange = NetUtils.parseJson(OrderRangeMessage.class,params);
					Toast.makeText(webView.getApplicationContext(), orderRange.params.message, Toast.LENGTH_LONG).show();
				}
				return true;
			}
			// URLs without parameters are reloaded in this same view with session information
			// added.
			view.loadUrl(ProtocolUtils.getSessionedFullUrl(url));
			result = true;
		}
		return result;
	}
}
