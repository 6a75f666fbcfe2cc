/*
 * Shows a flash-sale product page in a WebView and lets the user collect, buy or share that
 * product. Each onResume reads the product and sale data from the launching Intent, builds the
 * page URL, syncs cookies, loads the page and requests the product status. Network replies come
 * back through onSuccess under the same flag used to send them. Those replies update the shared
 * collect state, buy-button visibility and cached share data that onClick reads. onDestroy cancels
 * all three request kinds and tears down the WebView.
 */
package obvinor.com.cn.activity.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.action.message.ShoppeMessage;
import obvinor.com.cn.activity.MyCollectionActivity;
import obvinor.com.cn.activity.base.BaseFragmentActivity;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.BaseSeckill;
import obvinor.com.cn.protocol.clazz.GoodsInfo;
import obvinor.com.cn.protocol.clazz.GoodsStatus;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.view.ShareHelper;

/**
 * 商品详情
 * 
 */
public class SeckillGoodsDetailActivity extends
		BaseFragmentActivity implements View.OnClickListener, ResponseListener {

	private Button backButton = null;
	private Button shareButton = null;
	private Button collectButton = null;
	private Button buyButton = null;

	/**
	 * Shown and hidden by the showLoading and onFinish callbacks that RequestManager drives around
	 * each request.
	 */
	DialogControl pageLoader;

	ShoppeMessage presenter;

	String currentUrl;

	WebView webView = null;

	String goodsId = "";

	/**
	 * Holds either "goods_collect" or "goods_not_collect"; set from the 3040 status reply and
	 * flipped after each successful 3015 toggle, and it picks which toast the toggle shows.
	 */
	private String collectState = "goods_not_collect";

	private ShareHelper shareDialog;
	/**
	 * Filled by the first 2019 reply so later share taps reuse it without a new request.
	 */
	private GoodsInfo.Data goodsData;
	/**
	 * The URL before the session is added; used as the share link when the server gives no
	 * page_url.
	 */
	String pageUrl;

	/**
	 * Null until the 3040 reply arrives; onClick then falls back to a buy status of 0.
	 */
	private GoodsStatus goodsStatus;
	private RequestManager requester;

	BaseSeckill.Data seckillData;

	private BaseSeckill.Data.ProductId productId;

	/**
	 * Every request sends only bu_goods_id, which is "" until onResume reads a product id, and
	 * passes this activity as listener so the reply reaches onSuccess with the same code; unknown
	 * codes send nothing.
	 */
	private void sendRequest(int requestCode) {
		switch (requestCode) {
		case 3015: // collect / cancel collect
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("bu_goods_id", goodsId);
			ApiRequest.collectGoods(map2, requester,
					SeckillGoodsDetailActivity.this);
			break;
		case 2019: // goods info used for sharing
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("bu_goods_id", goodsId);
			ApiRequest.getEmployeeGoodsInfo(map, requester,
					SeckillGoodsDetailActivity.this);
			break;
		case 3040: // collect and buy status
			HashMap<String, Object> map3 = new HashMap<String, Object>();
			map3.put("bu_goods_id", goodsId);
			ApiRequest.getGoodsStatus(map3, requester,
					SeckillGoodsDetailActivity.this);
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing for null data; the ShareHelper is created on first use and reused after that.
	 */
	private void showShareDialog(GoodsInfo.Data data) {
		if (data != null) {
			String goodsName = data.goods_name;
			String detail = data.details;
			String headerImageUrl = data.photo;
			String shareUrl = data.page_url;
			if (TextUtils.isEmpty(shareUrl)) {
				shareUrl = pageUrl;
			}
			if (shareDialog == null) {
				shareDialog = new ShareHelper(SeckillGoodsDetailActivity.this);
			}
			shareDialog.share(goodsName, detail, headerImageUrl,
					shareUrl);
		}
	}

	@Override
	public final void onSuccess(Object object, int flag) {
		switch (flag) {
		case 2019:
			GoodsInfo goodsInfo = (GoodsInfo) object;
			if (goodsInfo != null) {
				List<GoodsInfo.Data> list = goodsInfo.data;
				if (list != null && list.size() > 0) {
					// Only the first entry is used; an empty list leaves goodsData null, so the
					// next share tap requests again.
					goodsData = list.get(0);
					showShareDialog(goodsData);
				}
			}
			break;
			
		case 3040:
			this.goodsStatus = (GoodsStatus) object;
			// The collect flag and buy visibility change only when the reply status is 1;
			// collect_status 1 selects the collect button.
			if (goodsStatus != null && goodsStatus.status == 1) {
				if (goodsStatus.data.collect_status == 1) {
					collectState = "goods_collect";
					collectButton.setSelected(true);
				} else {
					collectState = "goods_not_collect";
					collectButton.setSelected(false);
				}

				// The buy button is only ever hidden here; it is made visible again only in
				// onCreate.
				if (goodsStatus.data.can_buy != 1) {
					buyButton.setVisibility(View.GONE);
				}
			}
			break;
		case 3015:
			BaseInfo collectResult = (BaseInfo) object;
			if (collectResult != null && collectResult.status == 1) {
				// The request carries no wanted state, so the result is read as a flip of the
				// current one: "goods_not_collect" plus success shows the collected toast and
				// becomes "goods_collect", and the reverse also holds.
				if (collectState.equals("goods_not_collect")) {
					Toast.makeText(SeckillGoodsDetailActivity.this,
							R.string.collection_collected_success,
							Toast.LENGTH_SHORT).show();
					collectState = "goods_collect";
					collectButton.setSelected(true);
				} else {
					Toast.makeText(SeckillGoodsDetailActivity.this,
							R.string.collection_cancel_collection,
							Toast.LENGTH_SHORT).show();
					collectState = "goods_not_collect";
					collectButton.setSelected(false);
				}
				// Set after every successful toggle, whichever way it went.
				MyCollectionActivity.mUpdateSku = true;

			}

			break;
		default:
			break;
		}
	}

	@Override
	public final void onFailure(Object object, int flag, int what) {

		DialogUtils.showResultToast(this, object, what);
	}

	@Override
	public final void showLoading() {
		pageLoader.show();
	}

	@Override
	public final void onFinish() {
		pageLoader.hide();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK reloads the page currently shown.
		if (resultCode == Activity.RESULT_OK) {
			webView.loadUrl(webView.getUrl());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: {
			finish();
		}
			break;

		case R.id.btn_collect: {
			sendRequest(3015);
		}
			break;
		case R.id.btn_shopping_cart_buy: {
			// Defaults to 0 when the status reply has not arrived or has no data.
			int buyStatus = 0;
			if (goodsStatus != null && goodsStatus.data != null) {
				buyStatus = goodsStatus.data.buy_status;
			}
			Navigator.openComment(SeckillGoodsDetailActivity.this, goodsId, buyStatus);
		}
			break;
		case R.id.btn_share: {
			// The first tap fetches share data and the dialog opens from onSuccess; later taps
			// open it directly.
			if (goodsData == null) {
				sendRequest(2019);
			} else {
				showShareDialog(goodsData);
			}
		}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.seckill_ac_web);

		backButton = (Button) findViewById(R.id.btn_back);
		shareButton = (Button) findViewById(R.id.btn_share);
		collectButton = (Button) findViewById(R.id.btn_collect);
		buyButton = (Button) findViewById(R.id.btn_shopping_cart_buy);
		buyButton.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.webview);

		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		pageLoader = new DialogHelper(getApplicationContext());
		requester = new RequestManager();

		webView.setWebViewClient(new SeckillGoodsDetailWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// Allows 1024 * 1024 * 5 = 5,242,880 bytes of app cache, kept in the app's private "cache"
		// directory.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
		String appCachePath = getApplicationContext().getDir("cache",
				Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		// Network state is checked once, at creation; when offline, cached pages are used before
		// the network.
		if (NetUtils.isNetworkAvailable(this)) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		backButton.setVisibility(View.VISIBLE);// Back
		shareButton.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 不管这个请求是否已经返回，都会被取消
		ApiRequest.cancelRequest(3040);
		ApiRequest.cancelRequest(3015);
		ApiRequest.cancelRequest(2019);
		// Detaches the clients and destroys the WebView before clearing the field, so later
		// callbacks cannot reach a destroyed view.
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
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = false;
		// Reads the key code from the event, not the parameter. Back first steps through the
		// WebView history and consumes the key. At the first page it finishes and returns false.
		// Other keys return false without calling super.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK: {
			if (webView.canGoBack()) {
				webView.goBack();
				flag = true;
			} else {
				finish();
			}
		}
			break;
		default:
			break;

		}
		return flag;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * MobclickAgent.onPause here pairs with MobclickAgent.onResume at the end of onResume for
	 * Umeng session tracking.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so each return to the foreground reloads the page and requests the
		// status again.
		Intent intent = getIntent();
		productId = (BaseSeckill.Data.ProductId) intent
				.getSerializableExtra("seckill_goods_detail_param_goods");
		seckillData = (BaseSeckill.Data) intent
				.getSerializableExtra("seckill_goods_detail_param");
		// Without a product extra, goodsId keeps its earlier value.
		if (productId != null) {
			goodsId = productId.buGoodsId;
		}

		WebView webView = this.webView;
		// The query joins the sale's activity code and dates, the product's object id, price,
		// product id and stock, and the stored user and member ids, with storeId, channelId and
		// zoneId fixed as written.
		StringBuilder builder = new StringBuilder();
		builder.append("https://app.store.example/v1/page/getScareBuyingInfoApp");
		builder.append("?code=");
		builder.append(seckillData.activityCode);
		builder.append("&user_id=");
		builder.append(AppPrefs.getUserId(this));builder.append("&objectId=");
		builder.append(productId.objectId);
		builder.append("&scarePrice="); 
		builder.append(productId.scarePrice);
		builder.append("&productId=");
		builder.append(productId.productId);
		builder.append("&storeId=1&memberId=");
		builder.append(AppPrefs.getMemberId(this));
		builder.append("&channelId=2&zoneId=31359&startDate=");
		builder.append(seckillData.startDate);
		builder.append("&endDate=");
		builder.append(seckillData.endDate);
		builder.append("&scareStock=");
		builder.append(productId.scareStock);

		String oldUrl = builder.toString();
		// The session is added only to the URL that is loaded, and cookies are synced for that URL
		// before loading.
		String newUrl = ProtocolUtils.getSessionedFullUrl(oldUrl);
		NetUtils.syncCookies(webView, newUrl);
		webView.loadUrl(newUrl);
		pageUrl = oldUrl;

		// The status request is sent after the page load starts, and its reply sets the collect
		// and buy buttons.
		sendRequest(3040);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
