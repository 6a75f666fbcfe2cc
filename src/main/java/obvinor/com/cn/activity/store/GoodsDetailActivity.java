/*
 * Shows one store item as a web page inside a WebView, with native buttons for back, share,
 * collect and comment. onCreate reads a serialized GoodsList.Data extra for the item id and sale
 * flag, then initUI finds and wires the buttons, and initData sets up the WebView, loads the
 * goods_info page and asks for the item's status. Button taps send Asimo requests numbered 2019,
 * 3015 or 3040 through getDataFromServer, and onDataArrival handles the answers by the same
 * numbers, updating mGoodsInfo, mGoodsStatus and the collect state. CustomWebViewClient catches
 * links inside the page and opens native screens through JumpCenter. It also shows the ApiView
 * loading view while a page loads and hides it when the page finishes.
 */
package obvinor.com.cn.activity.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.MyCollectionActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.html5.Html5Utils;
import obvinor.com.cn.html5.clazz.BrandBean;
import obvinor.com.cn.html5.clazz.IMBean;
import obvinor.com.cn.html5.clazz.StoreBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.GoodsInfo;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.protocol.clazz.GoodsStatus;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.PopupWindowForShare;

public class GoodsDetailActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener {

	private String XNAME = "GoodsDetailActivity";

	private Button mLeftBtn = null;
	private Button mShareBtn = null;
	private Button mCollectBtn = null;
	private Button mCommentBtn = null;

	WebView mWebView = null;

	/**
	 * Holds the is_sell value from the extra. "1" makes the comment button visible, and the value
	 * is also passed as "type" to the cart page.
	 */
	String mCan_buy;

	private ApiCounter mApiCounter;
	IApiUI mApiUI;
	private GoodsInfo.Data mGoodsInfo;
	private PopupWindowForShare mShareWindow;
	private GoodsStatus mGoodsStatus;
	private BrandBean mBrandBean;
	/**
	 * Stays "-1" when no extra arrives, and that value is still sent as bu_goods_id in the page
	 * URL and in every request.
	 */
	String mBu_goods_id = "-1";
	/**
	 * Holds one of two strings, goods_collect or goods_not_collect. A 3040 reply sets it from the
	 * server, and each successful 3015 reply flips it.
	 */
	private String mCurrent_collect_state = "goods_not_collect";
	/**
	 * Page URL before session parameters are added; share falls back to it when the item has no
	 * page_url.
	 */
	String mWebpageUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail_activity);
		Intent intent = getIntent();
		// If the extra is missing, mData is null and the id and sale flag keep their defaults.
		GoodsList.Data mData = (GoodsList.Data) intent.getSerializableExtra("goods_detail_param");
		if (mData != null) {
			mCan_buy = mData.is_sell;
			if (mCan_buy != null) {
			}

		}
		if (mData != null) {
			mBu_goods_id = mData.id;
		}
		// initUI must run first: it reads mCan_buy and finds mWebView, which initData then
		// configures and loads.
		initUI();

		initData();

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
		// Drops the three request numbers that getDataFromServer can issue from this page.
		Asimo.ignoreTask(3040);
		Asimo.ignoreTask(3015);
		Asimo.ignoreTask(2019);
		if (mWebView != null) {
			mWebView.clearCache(true);
		}
		if (mWebView != null && mWebView.getSettings() != null) {
			mWebView.getSettings().setUserAgentString("null");
		}
		if (mWebView != null) {
			// Detaching the clients means CustomWebViewClient no longer receives page events
			// before the view is destroyed and the field cleared.
			mWebView.setWebViewClient(null);
			mWebView.setWebChromeClient(null);
		}
		if (mWebView != null) {
			mWebView.clearView();
			mWebView.destroy();
			mWebView = null;
		}
	}

	private void initUI() {
		mLeftBtn = (Button) findViewById(R.id.left_button_in_titlebar);
		mShareBtn = (Button) findViewById(R.id.Share);
		mCollectBtn = (Button) findViewById(R.id.collect);
		mCommentBtn = (Button) findViewById(R.id.comment);
		// Only the exact string "1" shows the comment button. A later 3040 reply can hide it, but
		// nothing shown here makes it visible again.
		if (mCan_buy != null && mCan_buy.equals("1")) {
			mCommentBtn.setVisibility(View.VISIBLE);
		} else {
			mCommentBtn.setVisibility(View.GONE);
		}

		mWebView = (WebView) findViewById(R.id.storedetail_webview);

		mLeftBtn.setOnClickListener(this);
		mCollectBtn.setOnClickListener(this);
		mCommentBtn.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);
		setGoodsDetailUI();
	}


	private void initData() {
		mApiUI = new ApiView(this.getApplicationContext());
		mApiCounter = new ApiCounter();

		// The client is set before the first loadUrl, so the first page already drives the loading
		// view and has its links intercepted.
		mWebView.setWebViewClient(new CustomWebViewClient());
		// 获取webView设置对象
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheMaxSize(5*1024*1024);
		// 设置缓存路径
		String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		// When online the normal cache rules apply. When offline, cached copies are used even if
		// they are stale.
		if (NetUtils.isNetworkAvailable(this)) {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		loadUrlUseGetMethod(mWebView, "http://app.store.example/v1/page/goods_info", mBu_goods_id);
		getDataFromServer(3040);

	}

	/**
	 * Builds base?bu_goods_id=<id>&user_id=<user>. For example, id 42 and user 7 give
	 * .../goods_info?bu_goods_id=42&user_id=7. That form is kept in mWebpageUrl, and the
	 * session-extended form is loaded after cookies are synced.
	 */
	private void loadUrlUseGetMethod(WebView webview, String base_url, String goods_id) {
		String HTML5_URL_PARAM = "bu_goods_id";
		String final_url = null;
		final_url = base_url + "?" + HTML5_URL_PARAM + "=" + goods_id + "&" + "user_id" + "="
				+ Storage.getUserId(this);
		mWebpageUrl = final_url;
		final_url = ProtocolUtils.getSessionedFullUrl(final_url);
		NetUtils.syncCookies(webview, final_url);

		webview.loadUrl(final_url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode, so any child screen that returns RESULT_OK
		// reloads the current page.
		switch (resultCode) {
		case Activity.RESULT_OK: {
			mWebView.loadUrl(mWebView.getUrl());
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.left_button_in_titlebar: {
			this.finish();
			break;
		}
		case R.id.Share:
			// On the first tap the item info is fetched with 2019, and onDataArrival then calls
			// share. Later taps reuse the stored mGoodsInfo.
			if (mGoodsInfo == null) {
				getDataFromServer(2019);
			} else {
				share(mGoodsInfo);
			}
			break;
		case R.id.collect:
			getDataFromServer(3015);
			break;
		case R.id.comment:
			// buy_status stays 0 when the status reply has not arrived or carried no data.
			int buy_status = 0;
			if (mGoodsStatus != null && mGoodsStatus.data != null) {
				buy_status = mGoodsStatus.data.buy_status;
			}
			JumpCenter.jump2WaresDiscussAcivity(this, mBu_goods_id, buy_status);
			break;

		default:
			break;
		}

	}

	private void share(GoodsInfo.Data goodsInfo) {
		if (goodsInfo != null) {
			String title = goodsInfo.goods_name;
			String description = goodsInfo.details;
			String url = goodsInfo.photo;
			String page_url = goodsInfo.page_url;
			if (TextUtils.isEmpty(page_url)) {
				page_url = mWebpageUrl;
			}
			// The popup is created once and reused; setInfo refreshes its content on each share.
			if (mShareWindow == null) {
				mShareWindow = new PopupWindowForShare(this);
			}

			mShareWindow.setInfo(title, description, url, page_url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and finishes the activity only when there is none.
		// Keys other than back, and back after finish, return false.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK: {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			}
			this.finish();
			break;
		}
		default:

		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 拦截WebView内的链接，按链接类型跳转到对应的原生页面
	 */
	private class CustomWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// false lets the WebView load the URL itself; true means the link was handled here.
			boolean ret = false;
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				GoodsDetailActivity.this.startActivity(intent);
				ret = true;
			} else {
				String jsonStringHtml5 = null;
				try {
					// If parsing throws, jsonStringHtml5 stays null. In that case order and cart
					// links open, while bu_counter and goods_info links fall through to the
					// WebView.
					jsonStringHtml5 = Html5Utils.parseUrl(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// These are substring tests taken in order. page/bu is a prefix of
				// page/bu_counter, so bu_counter must be tested first.
				if (url.contains("http://app.store.example/v1/page/bu_counter")) {
					/**
					 * 门店详情页面网页上各种跳
					 * **/
					if (jsonStringHtml5 != null) {
						mBrandBean = NetUtils.parseJson(BrandBean.class,
								jsonStringHtml5);
						JumpCenter.jump2BUDetailActivity(
								GoodsDetailActivity.this, mBrandBean, false);
						ret = true;
					}
				} else if (url.contains("http://app.store.example/v1/page/order")) {
					// An order link with no parsed payload opens in a separate web screen titled
					// buy_now.
					if (jsonStringHtml5 == null) {
						Bundle bundle = new Bundle();
						bundle.putString("title",
								getString(R.string.buy_now));
						bundle.putString("url", url);
						JumpCenter.jump2WebViewActivity(
								GoodsDetailActivity.this, false, bundle);
						ret = true;
					}
				} else if (url.contains("http://app.store.example/v1/page/cart")) {
					if (jsonStringHtml5 == null) {
						Bundle bundle = new Bundle();
						String HTML5_URL_PARAM = "bu_goods_id";
						String final_url = null;
						// The query is appended with "?". For example, .../cart with id 42 and
						// user 7 becomes .../cart?bu_goods_id=42&user_id=7.
						final_url = url + "?" + HTML5_URL_PARAM + "="
								+ mBu_goods_id + "&" + "user_id"
								+ "=" + Storage.getUserId(GoodsDetailActivity.this);
						bundle.putString("title",
								getString(R.string.add_cart));
						bundle.putString("url", final_url);
						bundle.putString("type", mCan_buy);
						JumpCenter.jump2WebViewActivity(
								GoodsDetailActivity.this, false, bundle);
						ret = true;
					}
				} else if (url.contains("http://app.store.example/v1/page/bu")) {
					// Any other page/bu link is consumed here, so the WebView never loads it.
					StoreBean storeBean = NetUtils.parseJson(StoreBean.class, jsonStringHtml5);
					if(storeBean != null) {
						StoreBean.Params params = storeBean.params;
					}
					ret = true;
				} else if(url.contains("http://app.store.example/v1/page/goods_info")) {
					if (jsonStringHtml5 != null) {
						IMBean  base = NetUtils.parseJson(IMBean.class,
								jsonStringHtml5);
						// A payload that does not parse as IMBean still counts as handled.
						if (base == null) {
							return true;
						}
						// With clientaction "1", action "005" opens the shopping cart and action
						// "022" opens a chat about this item.
						if ("1".equals(base.clientaction)&&"005".equals(base.actionid)) {
							JumpCenter.jump2ShoppingCartAcivity(
									GoodsDetailActivity.this);
						}else if ("1".equals(base.clientaction)&&"022".equals(base.actionid)) {
							// The chat opens only when the params carry an id. A missing name
							// falls back to 客服.
							if(!TextUtils.isEmpty(base.getParams().getId())){
								String receiverUserId = base.getParams().getId();
								String receiverUserName = base.getParams().getName();
								if (TextUtils.isEmpty(receiverUserName)) {
									receiverUserName = "客服";
								}
								// Builds {"type":"goods","data":{goods_id, goods_name, logo,
								// price, discount_price}}. If a JSONException is thrown, null is
								// passed to the chat instead.
								String skuJsonStr = null;
								try {
									JSONObject jsonObject = new JSONObject();
									jsonObject.put("type", "goods");
									JSONObject dataJsonObject = new JSONObject();
									dataJsonObject.put("goods_id", base.getParams().getId());
									dataJsonObject.put("goods_name", base.getParams().getGoods_name());
									dataJsonObject.put("logo", base.getParams().getLogo());
									dataJsonObject.put("price", base.getParams().getPrice());
									dataJsonObject.put("discount_price", base.getParams().getDprice());
									jsonObject.put("data", dataJsonObject);
									skuJsonStr = jsonObject.toString();
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JumpCenter.jump2ChatActivity(GoodsDetailActivity.this, -1, receiverUserId, receiverUserName, base.getParams().getUrl(), "toEmployer", skuJsonStr);
							} 
						}
						// Any goods_info link with a parsed payload is consumed, even when its
						// action matches neither case. Without a payload, the WebView loads it.
						ret = true;
					}
				} else if(url.contains("http://app.store.example/v1/page/sku/argument")) {
					Bundle bundle = new Bundle();
					bundle.putString("title", getString(R.string.goods_detail_title));
					bundle.putString("url", url);
					JumpCenter.jump2WebViewActivity(GoodsDetailActivity.this, false, bundle);
					ret = true;
				}
			}

			return ret;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Hides the loading view that onPageStarted showed, then stops the load and blanks the
			// page.
			mApiUI.dismissApiView();
			view.stopLoading(); // 停止加载数据
			view.clearView(); // 清除错误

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

	@Override
	public void onDataArrival(Object object, int apiflag) {
		// The apiflag values are the same numbers that getDataFromServer sends.
		switch (apiflag) {
		case 2019:
			GoodsInfo wares = (GoodsInfo) object;
			if (wares != null) {
				List<GoodsInfo.Data> infos = wares.data;
				// Only the first entry of the reply list is used for sharing.
				if (infos != null && infos.size() > 0) {
					mGoodsInfo = infos.get(0);
					share(mGoodsInfo);
				}
			}
			break;
		case 3015:
			BaseInfo baseInfo = (BaseInfo) object;
			// Status 1 counts as success. The new state is the local state flipped, not a value
			// read from the reply. mUpdateSku tells MyCollectionActivity to refresh.
			if (baseInfo != null && baseInfo.status == 1) {
				if (mCurrent_collect_state.equals("goods_not_collect")) {
					Toast.makeText(this, R.string.collect_suc, Toast.LENGTH_SHORT).show();
					mCurrent_collect_state = "goods_collect";
					mCollectBtn.setSelected(true);

				} else {
					Toast.makeText(this, R.string.cancel_collect_suc, Toast.LENGTH_SHORT).show();
					mCurrent_collect_state = "goods_not_collect";
					mCollectBtn.setSelected(false);
				}
				MyCollectionActivity.mUpdateSku = true;
			}
			break;
		case 3040:
			// The reply is stored even when its status is not 1. The comment handler checks only
			// that it and its data are non-null.
			mGoodsStatus = (GoodsStatus) object;
			if (mGoodsStatus != null && mGoodsStatus.status == 1) {
				if (mGoodsStatus.data.collect_status == 1) {
					mCurrent_collect_state = "goods_collect";
					mCollectBtn.setSelected(true);
				} else {
					mCurrent_collect_state = "goods_not_collect";
					mCollectBtn.setSelected(false);
				}
				// Any can_buy value other than 1 hides the comment button; a value of 1 leaves its
				// visibility unchanged.
				if (mGoodsStatus.data.can_buy != 1) {
					mCommentBtn.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onDataFailed(Object reason, int errCode, int requestType) {
		// Every failure is passed to AppUtils along with the request type.
		AppUtils.dealOnDataFailed(this, reason, requestType);
	}

	@Override
	public void onNetShow() {
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}

	/**
	 * Each number sends a map holding only bu_goods_id to its Asimo call, with the shared counter
	 * and this activity as listener. Other numbers do nothing.
	 */
	private void getDataFromServer(int apiNo) {
		switch (apiNo) {
		// 商品信息（分享用）
		case 2019:
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("bu_goods_id", mBu_goods_id);
			Asimo.v1_employee_goods_info(params, mApiCounter, this);
			break;
		// 收藏 / 取消收藏
		case 3015:
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("bu_goods_id", mBu_goods_id);
			Asimo.v1_goods_collect(param, mApiCounter, this);
			break;
		// 商品状态
		case 3040:
			HashMap<String, String> pa = new HashMap<String, String>();
			pa.put("bu_goods_id", mBu_goods_id);
			Asimo.v1_goods_status(pa, mApiCounter, this);
			break;

		default:
			break;
		}
	}

	/**
	 * Called from initUI once the buttons have been found.
	 */
	public void setGoodsDetailUI() {
		mLeftBtn.setVisibility(View.VISIBLE);

		mShareBtn.setVisibility(View.VISIBLE);
	}

}
