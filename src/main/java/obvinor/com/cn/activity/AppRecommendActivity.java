package obvinor.com.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.activity.regist.LoginActivity;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;

public class AppRecommendActivity extends BaseActivity
{
    private String url = null;
    String title = null;
    private WebView webView = null;
    DialogControl dialog;
    
    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        setTitle(" ");
        this.title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(this.title)) {
            setTitle(this.title);
        }
        this.setTitleButton(null);
        setContentView(R.layout.activity_webview);
        this.webView = ((WebView)findViewById(R.id.app_recommend));
        this.webView.setWebViewClient(new AppRecommendActivity.AppRecommendWebViewClient());
        this.webView.setWebChromeClient(new AppRecommendActivity.AppRecommendChromeClient());
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setSupportZoom(true);
        
        WebSettings webSettings = webView.getSettings();
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);// 支持javascript使用localStorage
        // 最大容量
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        String cacheDirPath = getApplicationContext().getDir("cache",
                Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        if (NetUtils.isNetworkAvailable(this))
        {			
            webView.getSettings().setCacheMode(
                    WebSettings.LOAD_DEFAULT);
        } else
        {
            webView.getSettings().setCacheMode(
                    WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        this.webView.setFocusableInTouchMode(true);
        this.webView.setHorizontalFadingEdgeEnabled(true);
        this.webView.setVerticalFadingEdgeEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setVerticalScrollBarEnabled(true);
        this.url = getIntent().getStringExtra("url");
        this.url = ProtocolUtils.getSessionedFullUrl(this.url);
        NetUtils.syncCookies(this.webView, this.url);
        this.webView.loadUrl(this.url);	
        dialog = new DialogHelper(this);
    }
    
    @Override
    public void onBackPressed()
    {
    	this.webView.stopLoading();
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
    
    
    private class AppRecommendChromeClient
    extends WebChromeClient
    {
        private AppRecommendChromeClient() {}
    }
    
    private class AppRecommendWebViewClient
    extends WebViewClient
    {
        private AppRecommendWebViewClient() {}
        
        @Override
        public void onPageFinished(WebView view, String url)
        {
        	dialog.hide();
            super.onPageFinished(view, url);
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
        	dialog.show();
            super.onPageStarted(view, url, favicon);
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            if (url.contains("/user/login.html"))
            {
                Intent intent = new Intent(AppRecommendActivity.this, LoginActivity.class);
                AppRecommendActivity.this.finish();
                AppRecommendActivity.this.startActivity(intent);
                return true;
            }
            view.loadUrl(url);
            return true;
        }
    }
}
