/*
 * WebView subclass that, in every constructor, enables JavaScript, DOM storage and the app cache,
 * picks the cache mode from network availability, and installs its own chrome and view clients.
 * Page start, finish and error show or dismiss an ApiView indicator. Each navigation is
 * intercepted: tel: links open the dialer, other URLs are first offered to onJsEventListener as a
 * parsed H5Model command and then as a plain URL, and only then are loaded here. loadUrl syncs
 * cookies for the session form of the URL before loading. Calling setJsListener with an
 * AuthWebCallback replaces both clients with the AuthWeb ones.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnonia.commonlibs.net.JSONParser;

import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.html5.H5Model;
import obvinor.com.cn.html5.Html5Utils;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;

public class AuthWebView extends WebView {

    /**
     * Created in initSetting and used by WebClientOverride to show and hide the loading view.
     */
    IApiUI mApiUI;
    private String TAG = "AuthWebView";


    public AuthWebView(Context context) {
        super(context);
        initSetting(context);
    }


    public AuthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSetting(context);
    }

    public AuthWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSetting(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    // webView与js交互代码
    @SuppressWarnings("deprecation")
    private void initSetting(Context context) {
        WebSettings webSettings = getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 启用Dom存储

        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 5 = 5,242,880 bytes, the starting cache quota that
        // onReachedMaxAppCacheSize can raise.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        // Mode 0 is Context.MODE_PRIVATE.
        String appCachePath = context.getDir("cache", 0).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // The cache mode is chosen once, at construction; a later change in connectivity does not
        // update it.
        if (NetUtils.isNetworkAvailable(getContext())) {
            // 有网络默认加载
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 无网络优先加载缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        setWebChromeClient(new WebChrome());
        setWebViewClient(new WebClientOverride());

        mApiUI = new ApiView(getContext());
    }

    /**
     * Read only by WebChrome and WebClientOverride, which each check it for null.
     */
    private onJsEventListener mJsListener;

    public void setJsListener(onJsEventListener listener) {
        mJsListener = listener;
    }

    /**
     * Set only by setJsListener(AuthWebCallback); nothing in this class reads it.
     */
    AuthWebCallback jsListener;

    /**
     * Screens that take URLs and commands as AuthWebCallback get the matching clients.
     */
    public void setJsListener(AuthWebCallback listener) {
        jsListener = listener;
        // These calls replace WebChrome and WebClientOverride, so after this the mJsListener
        // callbacks and the mApiUI show and dismiss calls no longer run for this view.
        setWebChromeClient(new AuthWebChromeClient(this));
        setWebViewClient(new AuthWebViewClient(this));
    }


    @Override
    public void loadUrl(String url) {

        // mstrUrl only decides which cookies syncCookies sets; the page actually loaded is the
        // unchanged url.
        String mstrUrl = ProtocolUtils.getSessionedFullUrl(url);

        NetUtils.syncCookies(this,mstrUrl);
        super.loadUrl(url);
    }

    private class WebChrome extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mJsListener != null) {
                mJsListener.setWebTitle(title);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            // Grants twice what was requested, for example 3 MB requested gives a 6 MB quota.
            quotaUpdater.updateQuota(requiredStorage * 2);// 设置缓存翻倍用于存储
        }

    }

    // HTML调用JAVA代码
    private class WebClientOverride extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                getContext().startActivity(intent);
            } else {
                if (mJsListener != null) {
                    String jsonString = null;
                    // Parse errors are printed and swallowed, leaving jsonString null so the URL
                    // falls through to onLoadUrl.
                    try {
                        jsonString = Html5Utils.parseUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jsonString != null) {
                        H5Model model = JSONParser.getInstance().parser(
                                H5Model.class, jsonString);
                        // True from the listener means it handled the command, and the URL is not
                        // loaded.
                        if (mJsListener.onJsFetch(model)) {
                            return true;
                        }
                    }
                    if (mJsListener.onLoadUrl(url)) {
                        return true;
                    }
                }
                // view is this AuthWebView, so this goes through the overridden loadUrl and
                // resyncs cookies for each navigation.
                view.loadUrl(url);
            }
            // Always true, so the WebView never navigates on its own; every link ends in a
            // listener, the dialer or the loadUrl call above.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hides the indicator before clearing the page, since onPageFinished is not relied on
            // after an error.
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

    /**
     * mJsListener gets page titles from WebChrome and can consume URLs in
     * shouldOverrideUrlLoading, as a parsed command or as a raw URL.
     */
    public interface onJsEventListener {
        public void setWebTitle(String title);

        public boolean onJsFetch(H5Model model);

        public boolean onLoadUrl(String url);
    }
}
