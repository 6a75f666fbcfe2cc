/*
 * Shows a web page inside a WebView and handles the server calls for buying, adding to the cart
 * and joining an activity. initViews reads the launch intent extras, chooses the right-hand title
 * button, configures the WebView and loads the session-augmented URL. sendRequest builds a
 * parameter map for each request code from the GroupMessage, ActivityMessage or ShareMessage
 * field. The activity is passed as the listener, and onSuccess dispatches on the same codes. The
 * loading dialog shows while a page loads, and onDestroy tears the WebView down and drops the
 * shared references.
 */
package obvinor.com.cn.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.action.message.ActivityMessage;
import obvinor.com.cn.action.message.GroupMessage;
import obvinor.com.cn.action.message.ShareMessage;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.ConfirmBuy;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.view.ShareHelper;

public class BuyAndAddCartWebView extends BaseActivity implements ResponseListener {

	private String couponNo;
	ShareHelper shareDialog;
	boolean fromMine;
	GroupMessage confirmBuyParams;
	ActivityMessage addCartParams;
	ShareMessage activityParams;
	DialogControl loadingController;
	RequestManager requestManager;

	private String url = null;
	private String waterId = null;
	private String prizeId = null;
	private String productId = null;
	private String water = null;
	String title = null;
	private WebView webView = null;

	/**
	 * Becomes true only after a 3043 request succeeds.
	 */
	private boolean activityJoined = false;
	private boolean fromShake = false;
	/**
	 * True when any of the water_id, coupon_no or water extras is non-empty. It turns on the extra
	 * button and makes onRightClick open the friends list.
	 */
	private boolean hasPrize;
	private String type, pendingValue = null;

	// 根据请求类型组装参数并发起请求
	void sendRequest(final int requestType, final HashMap<String, ?> extraParams) {
		final HashMap<String, Object> params;

		switch (requestType) {
		case 3013: // 商城订单预处理
			params = new HashMap<String, Object>();
			// extraParams is copied first, so the fixed keys put afterwards overwrite any entries
			// with the same name. A null extraParams makes putAll throw.
			params.putAll(extraParams);
			params.put("bu_goods_id", confirmBuyParams.params.bu_goods_id);
			params.put("", confirmBuyParams.params.sku_id);
			params.put("total", confirmBuyParams.params.total);

			// This activity is the listener, and onSuccess handles 3013 by opening order
			// submission with the returned ConfirmBuy.
			ApiRequest.buyNow(params, requestManager, this);
			break;

		case 3035: // 商城加入购物清单
			params = new HashMap<String, Object>();
			params.put("bu_goods_id", addCartParams.params.bu_goods_id);
			params.put("total", addCartParams.params.total);
			params.put("", AppPrefs.getUserId(this));
			params.put("skuid", addCartParams.params.skuid);
			params.put("activityCode", addCartParams.params.activityCode);

			ApiRequest.addCartGoods(params, requestManager, this);
			break;

		case 3043:
			params = new HashMap<String, Object>();
			params.put("active_id", activityParams.params.aid);

			ApiRequest.applyCoupon(params, requestManager, this);
			break;

		default:
			break;
		}
	}

	// 分享摇一摇活动
	void showShakeShare() {
		// The ShareHelper is created on the first share, built on the application context and
		// reused on later calls.
		if (shareDialog == null) {
			shareDialog = new ShareHelper(getApplicationContext());
		}
		// The logo bitmap is decoded again from resources on every call.
		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo);
		shareDialog.share("", "玩示例微店摇一摇，摇出大奖优惠券。", icon,
				"http://www.shop.example/m/d.html");
	}

	@Override
	protected final void initViews(final Bundle savedInstanceState) {
		loadingController = new DialogHelper(this);
		requestManager = new RequestManager();
		type = getIntent().getStringExtra("type");
		fromMine = getIntent().getBooleanExtra("from_mine", false);
		couponNo = getIntent().getStringExtra("coupon_no");
		fromShake = getIntent().getBooleanExtra("from_shake", false);
		waterId = getIntent().getStringExtra("water_id");
		prizeId = getIntent().getStringExtra("prize_id");
		productId = getIntent().getStringExtra("pid");
		water = getIntent().getStringExtra("water");

		if (!TextUtils.isEmpty(waterId) || !TextUtils.isEmpty(couponNo)
				|| !TextUtils.isEmpty(water)) {
			hasPrize = true;
			setRightText(R.string.prize_search);
			showExtraButton();
			extraButton.setOnClickListener(new WebViewClickListener(this));
		}

		// The title starts as a single space. A non-empty title extra replaces it, and each page
		// title later overwrites it through BuyCartChromeClient.
		setTitle(" ");
		title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		setTitleButton(null);
		if (fromMine) {
			setRightText(R.string.order_search);
		}

		setContentView(R.layout.goods_details);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new obvinor.com.cn.activity.store.BuyCartWebClient(this));
		webView.setWebChromeClient(new obvinor.com.cn.activity.store.BuyCartChromeClient(this));
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// 5 * 1024 * 1024 = 5,242,880 bytes of app cache, stored in the app-private "cache"
		// directory.
		webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
		String appCacheDir = this.getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);

		// The cache mode is chosen once, at startup. When a network is available, pages load
		// normally. Otherwise cached copies are preferred, with the network as fallback. The mode
		// is not updated if connectivity changes later.
		if (NetUtils.isNetworkAvailable(this)) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		webView.setFocusableInTouchMode(true);
		webView.setHorizontalFadingEdgeEnabled(true);
		webView.setVerticalFadingEdgeEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(true);

		// The raw url extra is rewritten by ProtocolUtils. Cookies are synced for that URL before
		// loadUrl, and the rewritten URL is kept for later reloads.
		url = getIntent().getStringExtra("url");
		url = ProtocolUtils.getSessionedFullUrl(url);
		NetUtils.syncCookies(webView, url);
		webView.loadUrl(url);
	}

	/**
	 * Every page start shows the loading dialog and every finish hides it, so redirects toggle the
	 * dialog once per page.
	 */
	private class BuyCartWebClient extends WebViewClient {
		@Override
		public void onPageStarted(final WebView view, String url,
				final Bitmap favicon) {
			showLoading();
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(final WebView view, final String url) {
			onFinish();
			super.onPageFinished(view, url);
		}
	}

	private class BuyCartChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(final WebView view, final String title) {
			setTitle(title);
			super.onReceivedTitle(view, title);
		}
	}

	@Override
	public final void onSuccess(Object data, int requestType) {
		switch (requestType) {
		case 3035: // 商城加入购物清单
			Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG)
					.show();
			break;

		case 3013: // 商城订单预处理
			final ConfirmBuy confirmBuyInfo = (ConfirmBuy) data;
			if (null != confirmBuyInfo) {
				Bundle params = new Bundle();
				params.putSerializable("confirm", confirmBuyInfo);
				Navigator.openSubmitOrder(this, params);
			}
			break;

		case 3043:
			activityJoined = true;
			DialogUtils.showInfoDialog(this, getString(R.string.dialog_info));
			break;
		}
	}

	@Override
	public final void onFailure(Object result, int requestType, int statusCode) {
		DialogUtils.showResultToast(this, result, statusCode);
	}

	@Override
	public final void showLoading() {
		loadingController.show();
	}

	@Override
	public final void onFinish() {
		loadingController.hide();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 20 with RESULT_OK, the stored session-augmented url is reloaded. Any
		// other result code leaves the page unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 20:
				webView.loadUrl(url);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown runs in order. The cache is cleared, the user agent is replaced and both
		// clients are detached. Only then is the view cleared and destroyed and the field nulled.
		if (webView != null) {
			webView.clearCache(true);
		}

		if (webView != null && webView.getSettings() != null) {
			webView.getSettings().setUserAgentString("null");
		}

		if (webView != null) {
			webView.setWebViewClient(null);
			webView.setWebChromeClient(null);
		}

		if (webView != null) {
			webView.clearView();
			webView.destroy();
			webView = null;
		}

		// Once these fields are nulled, a later sendRequest, showLoading or onFinish on this
		// instance would throw NullPointerException.
		if (confirmBuyParams != null) {
			confirmBuyParams = null;
		}

		if (addCartParams != null) {
			addCartParams = null;
		}

		if (activityParams != null) {
			activityParams = null;
		}

		if (loadingController != null) {
			loadingController = null;
		}

		if (requestManager != null) {
			requestManager = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			break;
		}
		return handled;
	}

	@Override
	public void onPause() {
		// Analytics pause and resume calls follow the activity lifecycle, so each resumed period
		// is matched by a pause.
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public final void onRightClick(View v) {
		super.onRightClick(v);

		if (fromMine) {
			Navigator.openMyOrder(this, null);
		}

		if (hasPrize) {
			Bundle args = new Bundle();
			args.putString("coupon_no", couponNo);
			args.putBoolean("from_shake", fromShake);
			args.putString("water_id", waterId);
			args.putString("prize_id", prizeId);
			args.putString("pid", productId);
			args.putString("water", water);
			Navigator.openFriendsList(this, args);
		}
	}
}
