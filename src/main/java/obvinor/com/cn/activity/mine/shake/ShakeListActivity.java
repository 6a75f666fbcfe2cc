/*
 * Shows a web page in an embedded WebView, taking the URL and an optional title from the launching
 * Intent. localOnCreate turns on JavaScript and DOM storage, sets up an app cache whose mode
 * depends on connectivity, and loads the URL after ProtocolUtils.getSessionedFullUrl rewrites it.
 * WebClientOverride intercepts every navigation. Gift links whose parsed JSON asks for a client
 * action open a new web view activity, and every other link is rewritten the same way and reloaded
 * here. The page callbacks show and hide the mApiUI loading view, and WebChrome uses the page
 * title when no title was passed in.
 */
package obvinor.com.cn.activity.mine.shake;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.html5.Html5Utils;
import obvinor.com.cn.html5.clazz.CouponDonationBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;

public class ShakeListActivity extends BaseActivity {
	private String mstrUrl = null;
	String mstrTitle = null;
	private WebView mWebView = null;
	IApiUI mApiUI;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// A blank title is set first. It is replaced by the Intent title just below, or later by
		// the page title in WebChrome.
		setTitle(" ");

		mstrTitle = this.getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(mstrTitle) == false) {
			setTitle(mstrTitle);
		}
		setLeft(null);
		setContentView(R.layout.activity_webview);

		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setWebViewClient(new WebClientOverride());
		mWebView.setWebChromeClient(new WebChrome());
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportZoom(true);
		

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		
		webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
		String appCachePath = getApplicationContext().getDir("cache",Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		
		// When online, the WebView follows normal HTTP caching. When offline, it prefers the app
		// cache, so a page loaded earlier can still appear without a network.
		if (NetUtils.isNetworkAvailable(this)) {
			mWebView.getSettings().setCacheMode(
					WebSettings.LOAD_DEFAULT);
		} else {
			mWebView.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		
		mWebView.setFocusableInTouchMode(true);
		
		mWebView.setHorizontalFadingEdgeEnabled(true);
		mWebView.setVerticalFadingEdgeEnabled(true);
		
		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.setVerticalScrollBarEnabled(true);
		
		mstrUrl = this.getIntent().getStringExtra("url");
		// shouldOverrideUrlLoading applies the same session rewrite, so every page loaded in this
		// WebView goes through it.
		mstrUrl = ProtocolUtils.getSessionedFullUrl(mstrUrl);
		mWebView.loadUrl(mstrUrl);
		// The analytics event is sent only when the global activity reference is set.
		if(Global.sGlobalActivity != null){
			MobclickAgent.onEvent(Global.sGlobalActivity, "M3_SHAKE_ALL_GIFT");
		}

		mApiUI = new ApiView(getApplicationContext());

		
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView history. Only when there is no earlier page does
		// the activity itself close.
		this.mWebView.stopLoading();
		if (this.mWebView.canGoBack()) {
			this.mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	

	private class WebClientOverride extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String jsonString = null;

			try {
				// If parsing fails, the exception is only logged and jsonString stays null, and
				// that null is what the gift branch hands to parseJson.
				jsonString = Html5Utils.parseUrl(url);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (url.contains("http://app.shop.example/page/page/gift")) {

				CouponDonationBean couponBean = NetUtils.parseJson(CouponDonationBean.class, jsonString);
				if (couponBean != null) {
					// Only client action "1" opens a new screen. Action id "015" adds a coupon
					// number, "030" adds pid and water, and any other id sends just the title, url
					// and from_shake flag.
					if (couponBean.clientaction.equals("1")) {
						Bundle bundle = new Bundle();
						bundle.putString("title", "");
						bundle.putString("url", url);
						bundle.putBoolean("from_shake", true);
						
						if(couponBean.actionid.equals("015")){
							bundle.putString("coupon_no", couponBean.getParams().getCoupon());
						}

						if (couponBean.actionid.equals("030")) {
							bundle.putString("pid", couponBean.getParams().getPid());
							bundle.putString("water", couponBean.getParams().getWater());
						}

						JumpCenter.jump2WebViewActivity(ShakeListActivity.this, false, bundle);

						return true;
					}
					
				}
				
			}
			
			// Returning true for every URL means the WebView never loads the raw address itself.
			// Non-gift links, and gift links without a usable bean, are reloaded here with the
			// session rewrite.
			view.loadUrl(ProtocolUtils.getSessionedFullUrl(url));
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Hides the loading view, then stops and blanks the WebView so the failed page is not
			// left on screen.
			mApiUI.dismissApiView();
			view.stopLoading();
			view.clearView();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mApiUI.dismissApiView();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mApiUI.showApiView();
		}
	}
	
	
	private class WebChrome extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			
			// The page title is used only while no title exists. An Intent title is therefore
			// never overwritten, and of the page titles only the first one received is kept.
			if (TextUtils.isEmpty(mstrTitle)) {
				mstrTitle = title;
				setTitle(mstrTitle);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			mWebView.clearCache(true);
		}
		if (mWebView != null && mWebView.getSettings() != null) {
			mWebView.getSettings().setUserAgentString("null");
		}
		if (mWebView != null) {
			// The clients are detached before destroy so that no callback reaches this activity
			// after the WebView is released.
			mWebView.setWebViewClient(null);
			mWebView.setWebChromeClient(null);
		}
		if (mWebView != null) {
			mWebView.clearView();
			mWebView.destroy();
			mWebView = null;
		}
	}
}
