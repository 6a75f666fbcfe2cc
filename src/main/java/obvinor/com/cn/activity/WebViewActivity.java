/*
 * Shows a web page in a WebView and turns certain links on the site into native actions. The "url"
 * extra is loaded after ProtocolUtils adds session data and cookies are synced. WebClientOverride
 * parses each clicked link with Html5Utils into an action bean and keeps that bean in a field.
 * getDataFromServer then reads the bean to send a request, and onDataArrival handles the reply by
 * the same request code: 3013 buy now, 3035 add to cart, 3043 claim coupon. Intent extras read in
 * initData decide whether the right button binds a membership card or gives a coupon to a friend.
 */
package obvinor.com.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.html5.Html5Utils;
import obvinor.com.cn.html5.clazz.AddGoodsToCart;
import obvinor.com.cn.html5.clazz.AppRecommend;
import obvinor.com.cn.html5.clazz.ApplyCoupon;
import obvinor.com.cn.html5.clazz.ConfirmBuyBean;
import obvinor.com.cn.html5.clazz.ShakeBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.ConfirmBuy;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.PopupWindowForShare;

/**
 * @description WebVIew
 *
 */
public class WebViewActivity extends BaseActivity implements Asimo.AsimoListener {
	private String mstrUrl = null;
	/**
	 * Prize and coupon identifiers taken from the intent and forwarded unchanged, including nulls,
	 * to the friends list when the donation button is pressed.
	 */
	private String waterID = null, prizeID = null, pid = null, water = null;
	String mstrTitle = null;
	private WebView mWebView = null;

	/**
	 * Becomes true after a coupon is claimed; at the start of history, back then returns result
	 * code 1 with this flag so the caller can refresh.
	 */
	private boolean mCoupon_apply = false;

	/** True表示刮刮卡页面，需要增加右键，送礼物 */
	private boolean mCoupon_donation;
	/** 摇卡券的券号 */
	private String mCoupon_no;
	/** 区别是否来自摇一摇 */
	private boolean mFrom_shake = false;

	IApiUI mApiUI;
	ApiCounter mApiCounter;

	boolean mFromMine;
	private String mCan_buy;
	/**
	 * The parsed link beans are overwritten by each matching link and read later by both
	 * getDataFromServer and onDataArrival, so a reply uses whichever bean was parsed last.
	 */
	ConfirmBuyBean mConfirmBuyBean;
	AddGoodsToCart mAddGoodsToCart;
	ApplyCoupon mApplyCoupon;
	PopupWindowForShare mShareWindow;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// initData sets the donation label first; when from_mine is also given, the
		// membership-card label set below replaces it, but onRightClick still runs both actions.
		initData();
		setTitle(" ");
		mstrTitle = this.getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(mstrTitle)) {
			setTitle(mstrTitle);
		}
		setLeft(null);
		if (mFromMine) {
			setRight(R.string.bind_existed_membership_card);
		}
		setContentView(R.layout.activity_webview);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setWebViewClient(new WebClientOverride());
		mWebView.setWebChromeClient(new WebChrome());
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportZoom(true);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);// 打开本地缓存提供JS调用
		// Set cache sizeto 5 Mb by default
		webSettings.setAppCacheMaxSize(1024 * 1024 * 5L);
		String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);

		// When offline, cached pages are shown even if stale instead of the load failing.
		if (NetUtils.isNetworkAvailable(this)) {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		mWebView.setFocusableInTouchMode(true);
		mWebView.setHorizontalFadingEdgeEnabled(true);
		mWebView.setVerticalFadingEdgeEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.setVerticalScrollBarEnabled(true);
		mstrUrl = this.getIntent().getStringExtra("url");
		// The sessioned URL becomes both the base host for isSameHost and the page reloaded after
		// a card is bound.
		mstrUrl = ProtocolUtils.getSessionedFullUrl(mstrUrl);
		NetUtils.syncCookies(mWebView, mstrUrl);
		mWebView.loadUrl(mstrUrl);
	}

	/** 初始化数据 */
	public void initData() {
		mApiUI = new ApiView(getApplicationContext());
		mApiCounter = new ApiCounter();
		mCan_buy = this.getIntent().getStringExtra("type");
		mFromMine = this.getIntent().getBooleanExtra("from_mine", false);
		mCoupon_no = this.getIntent().getStringExtra("coupon_no");
		mFrom_shake = this.getIntent().getBooleanExtra("from_shake", false);
		waterID = this.getIntent().getStringExtra("water_id");
		prizeID = this.getIntent().getStringExtra("prize_id");
		pid = this.getIntent().getStringExtra("pid");
		water = this.getIntent().getStringExtra("water");

		// Gifting mode starts if any one of the three coupon extras is non-empty; when all are
		// missing or empty it stays off.
		if (!TextUtils.isEmpty(waterID) || !TextUtils.isEmpty(mCoupon_no) || !TextUtils.isEmpty(water)) {
			mCoupon_donation = true;
			setRight(R.string.coupon_donation);
			setShare();
			getmShareButton().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					gift();
				}
			});
		}
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);

		// The two checks are independent: with both flags set, the card-binding screen opens with
		// request code 20 and then the friends list opens and this activity finishes.
		if (mFromMine) {
			// 来自个人中心
			JumpCenter.jump2BindHaveVipAcivity(this, 20);
		}

		if (mCoupon_donation) {
			Bundle bundle = new Bundle();
			bundle.putString("coupon_no", mCoupon_no);
			bundle.putBoolean("from_shake", mFrom_shake);
			bundle.putString("water_id", waterID);
			bundle.putString("prize_id", prizeID);
			bundle.putString("pid", pid);
			bundle.putString("water", water);
			JumpCenter.jump2FriendsListActivity(this, bundle);
			finish();
		}
	}

	/** 送礼 */
	private void gift() {
		// The popup is built once and reused, and each call resets its share content.
		if (mShareWindow == null) {
			mShareWindow = new PopupWindowForShare(getApplicationContext());
		}
		// 设置分享的内容
		Resources res = getResources();
		Bitmap shareImage = BitmapFactory.decodeResource(res,
				R.drawable.icon_launcher);
		String strUrl = "http://www.shop.example/m/d.html";
		mShareWindow.setInfo("示例微店", "玩示例微店摇一摇，摇出大奖优惠券。",
				shareImage, strUrl);
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history; the activity closes only at the first page, and it
		// returns the coupon flag instead of the default result when a coupon was claimed.
		mWebView.stopLoading();
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			if (!mCoupon_apply) {
				super.onBackPressed();
			} else {
				Intent it = new Intent();
				it.putExtra("conpon_apply_need_ref", mCoupon_apply);
				setResult(1, it);
				finish();
			}
		}
	}

	private class WebClientOverride extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true means the WebView does not load the URL itself; false lets it load as
			// usual.
			boolean res = true;
			String result = null;
			try {
				// A parse failure leaves result null, which every branch below treats as having no
				// client action.
				result = Html5Utils.parseUrl(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse(url));
				startActivity(intent);
				res = true;
			} else if (url
					.contains("http://app.shop.example/v1/page/order")) {
				// On the order page, only actionid "003" starts the native buy-now request; a null
				// result, a failed parse or any other action lets the page load normally.
				if (result == null) {
					res = false;
				} else {
					mConfirmBuyBean = NetUtils.parseJson(
							ConfirmBuyBean.class, result);
					if (mConfirmBuyBean == null) {
						res = false;
					} else if (mConfirmBuyBean.actionid
							.equals("003")) {
						getDataFromServer(3013);
						res = true;
					} else {
						res = false;
					}
				}
			} else {
				// 未被客户端处理的本站链接带上会话信息后继续加载，其他站点的链接直接加载
				if (url
						.contains("http://app.shop.example/v1/page/cart")) {
					// On the cart page, clientaction "1" together with actionid "007" sends the
					// add-to-cart request and consumes the link; otherwise control falls through
					// to the host check below.
					if (result != null) {
						mAddGoodsToCart = NetUtils.parseJson(
								AddGoodsToCart.class, result);
						if (mAddGoodsToCart != null
								&& mAddGoodsToCart.clientaction
										.equals("1")
								&& mAddGoodsToCart.actionid
										.equals("007")) {
							getDataFromServer(3035);
							return true;
						}
					}
				} else if (url
						.contains("http://app.shop.example/page/page/active_info")) {
					// On the activity-info page, clientaction "1" with actionid "013" claims the
					// coupon natively and consumes the link.
					if (result != null) {
						mApplyCoupon = NetUtils.parseJson(
								ApplyCoupon.class, result);
						if (mApplyCoupon != null
								&& mApplyCoupon.clientaction
										.equals("1")
								&& mApplyCoupon.actionid
										.equals("013")) {
							getDataFromServer(3043);
							return true;
						}
					}
				} else if (url
						.contains("http://app.shop.example/page/page/about")) {
					// On the about page, clientaction "1" opens the recommendation screen with the
					// bean's params.az as its URL.
					if (result != null) {
						AppRecommend app = NetUtils.parseJson(
								AppRecommend.class, result);
						if (app != null && app.clientaction
								.equals("1")) {
							Bundle bundle = new Bundle();
							bundle.putString("title",
									getString(R.string.app_recommend_detail));
							bundle.putString("url", app.params.az);
							JumpCenter.jump2AppRecommendActivity(WebViewActivity.this, false,
									bundle);
							return true;
						}
					}
				} else if (result != null) {
					// Any other link that parses is always consumed, even when it is not a shake
					// action with actionid "021".
					ShakeBean app = NetUtils.parseJson(
							ShakeBean.class, result);
					if (app != null && "021".equals(app.actionid)) {
						Bundle bundle = new Bundle();
						bundle.putString("id", app.params.id);
						JumpCenter.jump2ShakeActivity(WebViewActivity.this,
								false, bundle);
					}
					res = true;
					return res;
				}
				if (isSameHost(url)) {
					view.loadUrl(ProtocolUtils.getSessionedFullUrl(url));
					res = true;
				} else {
					res = false;
				}
			}
			return res;
		}

		private boolean isSameHost(String url) {
			if (mstrUrl == null || url == null) {
				return false;
			}
			String baseHost = Uri.parse(mstrUrl).getHost();
			String host = Uri.parse(url).getHost();
			// A URL without a host gives null, so isSameHost returns false when either host is
			// missing.
			return baseHost != null && baseHost.equalsIgnoreCase(host);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Hides the loading indicator shown by onPageStarted, then stops loading and blanks
			// the view.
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
			// A title from the intent always wins. Otherwise the first non-empty page title
			// sticks, and titles from later pages are ignored.
			if (TextUtils.isEmpty(mstrTitle)) {
				mstrTitle = title;
				setTitle(mstrTitle);
			}
		}
	}

	/**
	 * Each branch reads the bean parsed just before from the link; unknown codes do nothing.
	 */
	private void getDataFromServer(int requestCode) {
		switch (requestCode) {
		case 3013:
			// 立即购买
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("bu_goods_id", mConfirmBuyBean.params.bu_goods_id);
			map.put("sku_id", mConfirmBuyBean.params.sku_id);
			map.put("total", mConfirmBuyBean.params.total);
			// The reply comes back to onDataArrival with reqno 3013.
			Asimo.v1_order_buy_now(map, mApiCounter, this);
			break;
		case 3035:
			// 添加至购物车
			HashMap<String, String> par = new HashMap<String, String>();
			par.put("bu_goods_id", mAddGoodsToCart.params.bu_goods_id);
			par.put("total", mAddGoodsToCart.params.total);
			par.put("u_id", Storage.getUserId(this));
			par.put("skuid", mAddGoodsToCart.params.skuid);
			Asimo.v1_cart_goods_add(par, mApiCounter, this);
			break;

		case 3043:
			// 领取优惠券
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("active_id", mApplyCoupon.params.aid);
			Asimo.v1_coupon_apply(m, mApiCounter, this);
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int reqno) {
		switch (reqno) {
		case 3013:
			// 立即购买
			ConfirmBuy mConfirmBuy = (ConfirmBuy) data;
			if (mConfirmBuy != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("confirm", mConfirmBuy);
				JumpCenter.jump2SubmitOrderActivity(this, false, bundle);
			}
			break;

		case 3035:
			// 添加至购物车
			GoodsList m = new GoodsList();
			GoodsList.Data mD = m.new Data();
			mD.id = mAddGoodsToCart.params.bu_goods_id;
			mD.is_sell = mCan_buy;
			Bundle bd = new Bundle();
			bd.putSerializable("goods_detail_param", mD);
			JumpCenter.jump2GoodsDetailActivity(this, false, bd);
			break;

		case 3043:
			// 领取优惠券
			// 一旦领取成功就刷新优惠券列表
			mCoupon_apply = true;
			AppUtils.showSingleButtonAlertDialog(this,
					getString(R.string.coupon_apply_suc));
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int reqno, int type) {
		// Failures for every request code go to the shared handler, and the fields here are left
		// unchanged.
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. Code 20 comes from the card-binding screen and
		// reloads the original sessioned URL, and super is called only in this case.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 20:
				mWebView.loadUrl(mstrUrl);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {

		// Teardown runs in this order: clear the cache, reset the user agent, detach the clients
		// so no more callbacks reach this activity, then destroy the WebView.
		if (mWebView != null) {
			// 清空缓存
			mWebView.clearCache(true);
		}

		// 销毁清除UA
		if (mWebView != null && mWebView.getSettings() != null) {
			mWebView.getSettings().setUserAgentString("null");
		}

		// 设置filewebView为null
		if (mWebView != null) {
			mWebView.setWebViewClient(null);
			mWebView.setWebChromeClient(null);
		}

		// 释放webview
		if (mWebView != null) {
			mWebView.clearView();
			mWebView.destroy();
			mWebView = null;
		}

		if (mConfirmBuyBean != null) {
			mConfirmBuyBean = null;
		}

		if (mAddGoodsToCart != null) {
			mAddGoodsToCart = null;
		}

		if (mApplyCoupon != null) {
			mApplyCoupon = null;
		}

		if (mApiUI != null) {
			mApiUI = null;
		}

		if (mApiCounter != null) {
			mApiCounter = null;
		}

		// super runs last, after the WebView and the request state have been released.
		super.onDestroy();
	}

}
