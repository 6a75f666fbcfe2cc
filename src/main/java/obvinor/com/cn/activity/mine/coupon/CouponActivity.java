/*
 * Shows the signed-in user's coupon list as an HTML5 page in a WebView and sends taps on certain
 * links to separate web view screens. onCreate builds the title bar and WebView, then initData
 * sets up caching and JavaScript and loads the list URL with the user id appended, session data
 * added and cookies synced. CustomWebViewClient intercepts link loads and shows or hides the
 * shared loading view around each page load. Back handling walks the WebView history before
 * closing the screen, and a result for request 300 reloads the list when the returned flag asks
 * for it.
 */
package obvinor.com.cn.activity.mine.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.html5.Html5Utils;
import obvinor.com.cn.html5.clazz.CouponDonationBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.PopupWindowForShare;

public class CouponActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener {

	private String XNAME = "CouponActivity";
	private CouponActivity mInstance;
	private ApiCounter mApiCounter;
	IApiUI mApiUI;
	private Button mLeftButton;
	private Button mRightBtn;
	private TextView mCenterTitle;
	private PopupWindowForShare mShareWindow;

	// 用WebView来显示HTML5页面
	private WebView mWebView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_activity);
		initUI();
		initData();
		mInstance = this;
	}

	private void initUI() {
		mCenterTitle = (TextView) findViewById(R.id.center_title_in_titlebar);
		mCenterTitle.setText(R.string.coupon);

		mLeftButton = (Button) findViewById(R.id.left_button_in_titlebar);
		mLeftButton.setVisibility(View.VISIBLE);

		mWebView = (WebView) findViewById(R.id.storedetail_webview);
		mLeftButton.setOnClickListener(this);
	}

	private void initData() {
		mApiUI = new ApiView(this);
		mApiCounter = new ApiCounter();

		// 设置WebView属性，能够执行Javascript脚本
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setDomStorageEnabled(true);
		// Caps the app cache at 5 MB (1024 * 1024 * 5 = 5,242,880 bytes), stored in the
		// app-private "cache" directory set on the next lines.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
		String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new CustomWebViewClient());

		// The cache mode is chosen only once, at creation, so a later change in connectivity does
		// not switch it.
		if (NetUtils.isNetworkAvailable(this)) {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 根据cache-control决定是否从网络上取数据。
		} else {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 没网，则从本地获取，即离线加载
		}

		String newUrl = "http://app.shop.example/v1/page/coupon?uid=";
		// The uid goes straight onto the end of the query string, and loadUrlUseGetMethod adds
		// session data and cookies before loading.
		loadUrlUseGetMethod(mWebView, newUrl, Storage.getUserId(this));
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private class CustomWebViewClient extends WebViewClient {

		/**
		 * Returning true stops the WebView from loading the URL itself, and false lets it load
		 * inline. A failure in Html5Utils.parseUrl is only logged and leaves jsonString null for
		 * the parse below.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean ret = true;
			String jsonString = null;

			try {
				jsonString = Html5Utils.parseUrl(url);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A coupon detail link opens a new web view screen only when its parsed payload has
			// clientaction "1". Otherwise, or when parsing gives null, the link loads inside this
			// WebView. The coupon number comes from the payload params, not from the URL.
			if (url.contains("http://app.shop.example/v1/page/coupon_detail?coupon_no=")) {
				// 点击优惠券列表中的一个条目
				CouponDonationBean mCouponDonationBean = NetUtils.parseJson(CouponDonationBean.class, jsonString);

				if (mCouponDonationBean != null && mCouponDonationBean.clientaction.equals("1")) {
					Bundle bundle = new Bundle();
					bundle.putString("title", getString(R.string.coupon_detail));
					bundle.putString("url", url);
					bundle.putString("coupon_no", mCouponDonationBean.getParams().getCoupon_no());
					JumpCenter.jump2WebViewActivity(CouponActivity.this, false, bundle);
				} else {
					ret = false;
				}
			} else if (url.contains("http://app.shop.example/page/page/active_info")) {
				Bundle bundle = new Bundle();
				bundle.putString("title", getString(R.string.coupon_active_detail));
				bundle.putString("url", url);
				JumpCenter.jump2WebViewActivity(CouponActivity.this, true, bundle);

			} else {

				ret = false;
			}
			return ret;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// On a load error the loading view is dismissed and the partly loaded page is stopped
			// and cleared, so no partial content stays on screen.
			super.onReceivedError(view, errorCode, description, failingUrl);
			mApiUI.dismissApiView(); // Loading界面退出
			view.stopLoading();
			view.clearView();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mApiUI.dismissApiView(); // Loading界面退出
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Every page start shows the shared loading view, and onPageFinished or
			// onReceivedError hides it again.
			super.onPageStarted(view, url, favicon);
			mApiUI.showApiView(); // 显示Loading界面
		}

	}

	/**
	 * Builds url + params, lets ProtocolUtils add session information, then syncs cookies for that
	 * final URL before loadUrl so the request carries them.
	 */
	private void loadUrlUseGetMethod(WebView webview, String url, String params) {
		String newUrl = url + params;
		newUrl = ProtocolUtils.getSessionedFullUrl(newUrl);
		
		NetUtils.syncCookies(webview, newUrl);
		webview.loadUrl(newUrl);
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.left_button_in_titlebar:
			// The title bar back button steps back through the WebView history first and closes
			// the screen only when there is no earlier page.
			if (mWebView.canGoBack()) {

				mWebView.goBack();

			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the back key is handled. It returns true when it moved the WebView back, and false
		// after finish(), so the key still counts as unhandled.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (mWebView.canGoBack()) {
				mWebView.goBack(); // goBack()表示返回WebView的上一页面
				ret = true;
			} else {
				finish();
			}
			break;
		}

		return ret;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		AppUtils.dealOnDataFailed(this, data, type);
	}

	@Override
	public void onNetShow() {
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 300 with result code 1 reloads the coupon list when the returned intent sets
		// conpon_apply_need_ref. The intent is read without a null check, so a caller that returns
		// result 1 has to supply one.
		switch (requestCode) {
		case 300:
			if (resultCode == 1) {
				boolean need_ref = data.getBooleanExtra("conpon_apply_need_ref", false);
				if (need_ref) {
					String newUrl = "http://app.shop.example/v1/page/coupon?uid=";
					loadUrlUseGetMethod(mWebView, newUrl, Storage.getUserId(this));
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Tears down the WebView before super.onDestroy(). It clears the cache, detaches both
		// clients so this activity gets no further callbacks, then destroys the view and drops the
		// reference.
		if (mWebView != null)
			mWebView.clearCache(true);
		if (mWebView != null && mWebView.getSettings() != null)
			mWebView.getSettings().setUserAgentString("null");
		if (mWebView != null) {
			mWebView.setWebViewClient(null);
			mWebView.setWebChromeClient(null);
		}
		if (mWebView != null) {
			mWebView.clearView();
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

}
