/*
 * Shows a group-purchase product page in a WebView and lets the user close, share, collect or buy
 * the product. Each time the screen resumes, it reads the product and activity id from the
 * launching intent and builds a page address carrying the user and member ids. It then adds
 * session data, syncs cookies, loads the page and requests the goods status. Requests go through
 * ApiRequest with this activity as the ResponseListener. onSuccess dispatches on the same integer
 * flags that sendRequest used (3015 collect, 3040 status, 2019 goods info), and onDestroy cancels
 * those three.
 */
package obvinor.com.cn.activity.store;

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

import java.util.HashMap;
import java.util.List;

import com.tracking.analytics.Analytics;

import obvinor.com.cn.R;
import obvinor.com.cn.action.message.ShoppeMessage;
import obvinor.com.cn.activity.MyCollectionActivity;
import obvinor.com.cn.activity.base.BaseFragmentActivity;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.BaseGroupPurchase;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.GoodsInfo;
import obvinor.com.cn.protocol.clazz.GoodsStatus;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.view.ShareHelper;

public class GroupGoodsDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener, ResponseListener {
	private Button closeButton = null;
	private Button shareButton = null;
	private Button favoriteButton = null;
	private Button buyButton = null;
	WebView webView = null;
	String goodsId = "";
	private ShareHelper shareDialog;
	private GoodsInfo.Data goodsInfo;
	ShoppeMessage downloader;

	private RequestManager requestTask;
	DialogControl imageLoader;
	private BaseGroupPurchase.Data.Products groupProduct;

	private String activityId;

	/**
	 * Local mirror of the collected state, assumed not collected until a 3040 reply says
	 * otherwise; a successful 3015 reply flips it and picks which toast to show.
	 */
	private String collectStatus = "goods_not_collect";
	/**
	 * Last goods status reply; stays null until flag 3040 first succeeds.
	 */
	private GoodsStatus goodsStatus;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left:
			finish();
			break;
		case R.id.goods_detail_collect:
			// The same call serves both collect and cancel; the local state only flips once the
			// reply reports success.
			sendRequest(3015);// 收藏商品
			break;
		case R.id.goods_detail_buy:
			// Falls back to buy status 0 when the status reply has not arrived yet.
			int buyStatus = 0;
			if (null != goodsStatus && null != goodsStatus.data) {
				buyStatus = goodsStatus.data.buy_status;
			}
			Navigator.openComment(this, goodsId, buyStatus); // 打开购买页面
			break;
		case R.id.nav_right:
			// Without cached goods info, the share tap first requests it, and the 2019 reply opens
			// the dialog.
			if (goodsInfo == null) {
				sendRequest(2019);
			} else {
				showShareDialog(goodsInfo);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail_activity);
		closeButton = (Button) findViewById(R.id.nav_left);
		shareButton = (Button) findViewById(R.id.nav_right);
		favoriteButton = (Button) findViewById(R.id.goods_detail_collect);
		buyButton = (Button) findViewById(R.id.goods_detail_buy);
		buyButton.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.header_web);

		closeButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// Used as the loading indicator that showLoading and onFinish show and hide around
		// requests.
		imageLoader = new DialogHelper(getApplicationContext());
		requestTask = new RequestManager();
		webView.setWebViewClient(new GroupGoodsDetailWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// App cache limit of 1024 * 1024 * 5 = 5,242,880 bytes.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
		webSettings.setAppCachePath(getApplicationContext().getDir("cache",
				Context.MODE_PRIVATE).getPath());
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		boolean isNetworkAvailable = NetUtils.isNetworkAvailable(this);
		if (isNetworkAvailable) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// When offline, cached pages are used even if stale, and the network is tried only
			// when nothing is cached.
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		closeButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Reloads the current page when a screen started from here returns RESULT_OK.
			webView.loadUrl(webView.getUrl());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending work for every flag this screen sends.
		ApiRequest.cancelRequest(3040);
		ApiRequest.cancelRequest(3015);
		ApiRequest.cancelRequest(2019);
		if (webView != null){
			webView.clearCache(true);
		}
        if (null != webView && webView.getSettings() != null) {
        	webView.getSettings().setUserAgentString("null");
        }
        if (null != webView) {
        	// Clients are detached before the view is destroyed, and the field is nulled so later
        	// code sees no view.
        	webView.setWebViewClient(null);
        	webView.setWebChromeClient(null);
		}
        if (null != webView) {
            webView.clearView();
            webView.destroy();
            webView = null;
        }
	}

	/**
	 * Every request sends bu_goods_id set to goodsId, which is empty until onResume reads the
	 * intent. Unknown flags send nothing.
	 */
	private void sendRequest(int requestFlag) {
		switch (requestFlag) {
		case 3015:// 收藏商品
			HashMap<String, String> collectMap = new HashMap<String, String>();
			collectMap.put("bu_goods_id", goodsId);
			ApiRequest.collectGoods(collectMap, requestTask, this);
			break;
		case 3040:// 商品状态
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("bu_goods_id", goodsId);
			ApiRequest.getGoodsStatus(hashMap, requestTask, this);
			break;
		case 2019:// 商品信息
			HashMap<String, String> hashMap2 = new HashMap<String, String>();
			hashMap2.put("bu_goods_id", goodsId);
			ApiRequest.getEmployeeGoodsInfo(hashMap2, requestTask, this);
			break;
		default:
			break;
		}
	}

	private void showShareDialog(GoodsInfo.Data goodsInfoData) {
		if (null != goodsInfoData) {
			String title = goodsInfoData.goods_name;
			String content = goodsInfoData.details;
			String photoUrl = goodsInfoData.photo;
			String pageUrl = goodsInfoData.page_url;
			// When the server gives no page_url, the unsessioned address built in onResume is
			// shared instead.
			if (TextUtils.isEmpty(pageUrl)) {
				pageUrl = fallbackUrl;
			}
			// Created on first share, then reused.
			if (null == shareDialog) {
				shareDialog = new ShareHelper(this);
			}
			shareDialog.share(title, content, photoUrl, pageUrl);

		}
	}


	@Override
	public final void onSuccess(Object data, int requestFlag) {
		switch (requestFlag) {
		case 3015:
			BaseInfo info = (BaseInfo) data;
			// Only status 1 counts as success; any other reply changes nothing and shows no toast.
			if (null != info && info.status == 1) {
				if (collectStatus.equals("goods_not_collect")) {
					Toast.makeText(this, R.string.group_goods_collect_suc, Toast.LENGTH_SHORT).show();
					collectStatus = "goods_collect";
					favoriteButton.setSelected(true);
				} else {
					Toast.makeText(this, R.string.group_goods_cancel_collect_suc, Toast.LENGTH_SHORT).show();
					collectStatus = "goods_not_collect";
					favoriteButton.setSelected(false);
				}
				// Set after both a collect and a cancel, so the change is flagged whichever way it
				// went.
				MyCollectionActivity.mUpdateSku = true;
			}
			break;
		case 3040:
			goodsStatus = (GoodsStatus) data;
			if (null != goodsStatus && goodsStatus.status == 1) {
				// collect_status 1 means collected; any other value means not collected.
				if (goodsStatus.data.collect_status == 1) {
					collectStatus = "goods_collect";
					favoriteButton.setSelected(true);
				} else {
					collectStatus = "goods_not_collect";
					favoriteButton.setSelected(false);
				}
				// The button is only ever hidden here. It starts visible from onCreate and is not
				// shown again after a can_buy of anything but 1.
				if (goodsStatus.data.can_buy != 1) {
					buyButton.setVisibility(Button.GONE);
				}
			}
			break;
		case 2019:
			GoodsInfo goodsInfo2 = (GoodsInfo) data;
			if (null != goodsInfo2) {
				List<GoodsInfo.Data> infoDatas = goodsInfo2.data;
				// Only the first entry is used. An empty or null list leaves goodsInfo null, so
				// the next share tap requests it again.
				if (null != infoDatas && infoDatas.size() > 0) {
					goodsInfo = infoDatas.get(0);
					showShareDialog(goodsInfo);
				}
			}
			break;
		default:
			break;
		}
	}

	/** 失败回调 */
	@Override
	public final void onFailure(Object data, int requestFlag, int errorCode) {
		// Failures for every flag end in the same result toast built from the reply and error
		// code.
		DialogUtils.showResultToast(this, data, errorCode);
	}


	@Override
	public final void showLoading() {
		imageLoader.show();
	}

	@Override
	public final void onFinish() {
		imageLoader.hide();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back through WebView history and consumes the key. With no history it
		// finishes the screen, yet still returns false, as it does for every other key, without
		// calling super.
		boolean handled = false;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
	        if (webView.canGoBack()) {
	        	webView.goBack();
	            return true;
	        }
	        finish();
			break;
		default:
			break;
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Set in onResume to the page address before session data is added; used as the share link
	 * fallback.
	 */
	String fallbackUrl;

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The intent is re-read on every resume, so the page reloads and status is re-requested
		// each time the screen returns to the foreground.
		groupProduct=(BaseGroupPurchase.Data.Products) getIntent().getSerializableExtra("group_goods_detail_param");
		activityId=getIntent().getStringExtra("activityId");
		if (null != groupProduct) {
			goodsId = groupProduct.buGoodsId;
		}
		// Query parameters go in a fixed order: pId, user_id, activityId, categoryId, groupPrice,
		// startDate, endDate, scareStock (from hasStockFlag) and memberId.
		StringBuilder builder = new StringBuilder();
		builder.append("https://app.store.example/v1/page/findGroup_goods_info")
				.append("?pId=")
				.append(groupProduct.pId)
				.append("&user_id=")
				.append(AppPrefs.getUserId(this))
				.append("&activityId=")
				.append(activityId)
				.append("&categoryId=")
				.append(groupProduct.categoryId)
				.append("&groupPrice=")
				.append(groupProduct.groupPrice)
				.append("&startDate=")
				.append(groupProduct.startDate)
				.append("&endDate=")
				.append(groupProduct.endDate)
				.append("&scareStock=")
				.append(groupProduct.hasStockFlag)
				.append("&memberId=")
				.append(AppPrefs.getMemberId(this));
		String fullLink = ProtocolUtils.getSessionedFullUrl(builder.toString());//拼装链接并加上会话信息
		// Cookies are synced before loading so the first page request carries them.
		NetUtils.syncCookies(webView, fullLink);
		webView.loadUrl(fullLink);
		fallbackUrl = builder.toString();
		// Status refresh drives the collect button state and whether the buy button stays visible.
		sendRequest(3040);
		Analytics.onResume(this);
	}



	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}
}
