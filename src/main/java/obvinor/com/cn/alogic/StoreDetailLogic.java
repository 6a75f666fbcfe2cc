/*
 * Sets up a WebView to show a store's detail page and loads that page at construction. The
 * constructor turns on JavaScript, DOM storage and a 5 MB app cache in the activity's private
 * "cache" directory, and picks a cache mode by network state. It installs the page's WebViewClient
 * and a JS bridge named "robot". It then builds the page URL from bu_id and the stored user id,
 * adds the session, syncs cookies and loads the URL.
 */
package obvinor.com.cn.alogic;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import obvinor.com.cn.appinterface.IWebJumpListener;
import obvinor.com.cn.html5.StoreDetailJSInterface;
import obvinor.com.cn.html5.StoreDetailWebViewClient;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.storage.Storage;

public class StoreDetailLogic {

	private final String XNAME = "StoreDetailLogic";

	private IWebJumpListener mListener = null;
	private Activity mActivity = null;
	private WebView mWebView = null;

	public StoreDetailLogic(IWebJumpListener context, Activity activity,
			WebView root, String bu_id, String type) {
		mListener = context;
		mActivity = activity;
		mWebView = root;

		// With a null WebView nothing is set up or loaded.
		if (mWebView != null) {
			// 对Html的支持//
			WebSettings webSettings = mWebView.getSettings();

			/**
			 * 支持javascript
			 */
			webSettings.setJavaScriptEnabled(true);
			// 支持localStorage
			webSettings.setDomStorageEnabled(true);

			// 缓存上限5M
			webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
			// 设置路径
			String appCachePath = activity.getDir("cache", Context.MODE_PRIVATE).getPath();
			webSettings.setAppCachePath(appCachePath);
			webSettings.setAllowFileAccess(true);
			webSettings.setAppCacheEnabled(true);

			// 有网和无网的情况
			if (NetUtils.isNetworkAvailable(mActivity)) {
				mWebView.getSettings().setCacheMode(
						WebSettings.LOAD_DEFAULT);
			} else {
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}

			mWebView.setWebViewClient(new StoreDetailWebViewClient(mActivity,
					mListener));
			mWebView.addJavascriptInterface(new StoreDetailJSInterface(),
					"robot");

			/** 设置支持缩放 start **/
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
			/** 设置支持缩放 end **/
			mWebView.setFocusableInTouchMode(true);
			mWebView.setHorizontalFadingEdgeEnabled(true);
			mWebView.setVerticalFadingEdgeEnabled(true);
			mWebView.setHorizontalScrollBarEnabled(true);
			mWebView.setVerticalScrollBarEnabled(true);

			StringBuilder sb = new StringBuilder();
			sb.append("http://app.shop.example/v1/page/bu").append("?");
			sb.append("bu_id").append("=").append(bu_id).append("&");
			sb.append("user_id").append("=")
					.append(Storage.getUserId(mActivity));
			String paramedUrl = sb.toString();
			// 处理SESSION
			paramedUrl = ProtocolUtils.getSessionedFullUrl(paramedUrl);
			loadUrlUseGetMethod2(mWebView, paramedUrl);
		}
	}

	private void loadUrlUseGetMethod2(WebView webview, String paramedUrl) {
		// Cookies are synced for this exact URL before loading, so the first request carries them.
		NetUtils.syncCookies(webview, paramedUrl);
		webview.loadUrl(paramedUrl);
	}

}
