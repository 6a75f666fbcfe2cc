/*
 * Drives the loading indicator of a ShakeListActivity web view and decides where clicked links go.
 * Gift links whose URL parameters parse to a coupon with clientaction "1" open a new web view
 * screen carrying the coupon data. Every other link is reloaded in this view through
 * ProtocolUtils.getSessionedFullUrl.
 */
package obvinor.com.cn.activity.mine.shake;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import obvinor.com.cn.action.UrlParamParser;
import obvinor.com.cn.action.message.CouponMessage;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;

final  class GiftWebViewClient extends WebViewClient {
			final ShakeListActivity activity;
			GiftWebViewClient(ShakeListActivity activity) {
				this.activity = activity;
			}
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				activity.mApiUI.dismissApiView();
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The loading view is shown when a page starts, and both the finish path and the
				// error path hide it again.
				activity.mApiUI.showApiView();

			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				activity.mApiUI.dismissApiView();
				// On an error, loading stops and the view is cleared so the failed page does not
				// stay on screen.
				view.stopLoading();
				view.clearView();
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String paramsString =null;
				try {
					// If parsing throws, paramsString stays null and is passed to parseJson as it
					// is.
					paramsString = UrlParamParser.parseParams(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (url.contains("http://app.shop.example/page/page/gift")) {
					CouponMessage coupon = NetUtils.parseJson(CouponMessage.class, paramsString);
					// Only clientaction "1" opens a separate screen; any other value falls through
					// to loading the URL in this view.
					if (coupon != null && coupon.clientaction.equals("1")) {
						Bundle bundle = new Bundle();
						bundle.putString("title", "");
						bundle.putString("url", url);
						bundle.putBoolean("from_shake", true);
						// Actionid "015" adds the coupon number, and "030" adds pid and water; any
						// other id sends only title, url and from_shake.
						if (coupon.actionid.equals("015")) {
							bundle.putString("coupon_no", coupon.getParams().getCoupon());
						}
						if (coupon.actionid.equals("030")) {
							bundle.putString("pid", coupon.getParams().getPid());
							bundle.putString("water", coupon.getParams().getWater());
						}
						Navigator.openWebView(activity, false, bundle);
						return true;
					}
				} 
				// Returning true after this manual load stops the WebView from also loading the
				// unmodified URL.
				view.loadUrl(ProtocolUtils.getSessionedFullUrl(url));
				return true;
			}
		}
