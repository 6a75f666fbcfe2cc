/*
 * Sets up a convenience-service screen: a header with a fixed title and a visible back button
 * above a WebView. The WebView gets JavaScript, DOM storage and a private app cache of at most 5
 * MB. Its cache mode is picked once, in onCreate, from whether a network is available. Pause and
 * resume are reported to Umeng analytics.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.net.RequestManager;

public class ConvenienceServiceActivity extends Activity{
	
	private String tag = ConvenienceServiceActivity.class.getSimpleName();
	private TextView titleView;
	private Button backButton;
	private WebView webView = null;
	private RequestManager requestHandler;
	DialogControl loadingView;
	/**
	 * Built while the activity is being constructed, before onCreate, so the listener gets this
	 * activity rather than a view.
	 */
	private OnClickListener backClickListener = new ConvenienceBackClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_convenience_page);
		titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText(R.string.convenience_btn);
		backButton = (Button) findViewById(R.id.header_left_btn);
		backButton.setVisibility(View.VISIBLE);
		this.webView = (WebView) findViewById(R.id.wv_convenience_service);
		backButton.setOnClickListener(backClickListener);
		loadingView = new DialogHelper(this);
		requestHandler = new RequestManager();
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		/** 设置缓存大小，单位byte */
		settings.setAppCacheMaxSize(5 * 1024 * 1024);
		/** 设置缓存路径 */
		settings.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		// Online, LOAD_DEFAULT follows the normal HTTP cache rules; offline,
		// LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one.
		if(NetUtils.isNetworkAvailable(this)){
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}else{
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		this.webView.setWebViewClient(new ConvenienceWebViewClient(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The onPause and onResume calls are paired so the analytics library can time each visit
		// to this screen.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
