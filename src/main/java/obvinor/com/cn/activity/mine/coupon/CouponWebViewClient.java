/*
 * Links the coupon activity's loading view to page events and sends two kinds of in-page links to
 * new web view screens. Page start shows the loading view, while finish and error hide it. Coupon
 * detail links open only when their parsed parameters allow it, activity info links always open,
 * and other URLs load in place.
 */
package obvinor.com.cn.activity.mine.coupon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import obvinor.com.cn.R;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.action.UrlParamParser;
import obvinor.com.cn.action.message.CouponMessage;

final class CouponWebViewClient extends WebViewClient {
	final CouponActivity activity;

	CouponWebViewClient(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.mApiUI.dismissApiView();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap icon) {
		super.onPageStarted(view, url, icon);
		activity.mApiUI.showApiView();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.mApiUI.dismissApiView();
		// After an error, loading stops and the view is blanked so the failed page is not left on
		// screen.
		view.stopLoading();
		view.clearView();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isSuc = false;
		String param = null;
		try {
			param = UrlParamParser.parseParams(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (url.contains("http://app.shop.example/v1/page/coupon_detail?coupon_no=")) {
			CouponMessage couponMessage = NetUtils.parseJson(CouponMessage.class, param);
			// Any client action other than "1" leaves isSuc false, so the web view loads the
			// coupon link itself.
			if (couponMessage != null && couponMessage.clientaction.equals("1")) {
				isSuc = true;
				Bundle mBundle = new Bundle();
				mBundle.putString("title", activity.getString(R.string.coupon_detail_title));
				mBundle.putString("url", url);
				mBundle.putString("coupon_no", couponMessage.getParams().getCoupon_no());
				Navigator.openWebView(activity, false, mBundle);
			}
		} else if (url.contains("http://app.shop.example/page/page/active_info")) {
			isSuc = true;
			Bundle bundle = new Bundle();
			bundle.putString("title", activity.getString(R.string.title_coupon_activity));
			bundle.putString("url", url);
			Navigator.openWebView(activity, true, bundle);
		}
		return isSuc;
	}

}
