/*
 * Web page element whose layout root is a WebView. The view is sized from the json "width" and
 * "height", runs JavaScript, keeps links in the view through WebViewUrlClient and passes downloads
 * to a download listener. It then loads the element's value as the url. It has no view id and
 * submits only its params object.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.ResourceUtil;

import org.json.JSONObject;

import app.image2.KeyboardUtil;

/**
 * Web page element, type "web"; its value is the url to load.
 */
public class WebViewElement extends UiElement {

    protected WebViewElement() {

    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        super.fromJson(jsonObject);
        height2 = jsonObject.optString("height");
        width2 = jsonObject.optString("width");
        alt = jsonObject.optString("alt");
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("mini_ui_webview");
    }

    @Override
    protected void bindView(Activity activity, View view) throws AppErrorException {
        this.bindWebView(activity, (WebView) view);
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Runs after inflate2 has sized the view, so these sizes replace those: no width means
     * MATCH_PARENT, no height means WRAP_CONTENT. The view must already have layout params, which
     * inflate2 gives it only when a parent is passed.
     */
    protected void bindWebView(Activity activity, WebView webView) {
        int width = 0;
        int height = 0;
        if (!TextUtils.isEmpty(this.width2)) {
            width = KeyboardUtil.parseWidth(this.width2, activity);
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (!TextUtils.isEmpty(this.height2)) {
            height = KeyboardUtil.parseHeight(this.height2, activity);
        } else {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        lp.height = height;
        lp.width = width;
        webView.setContentDescription(alt);

        webView.getSettings().setJavaScriptEnabled(true);

        final WebViewUrlClient pac = new WebViewUrlClient(this);
        webView.setWebViewClient(pac);
        webView.setDownloadListener(new WebViewDownloadListener(this, activity));
        // load the page
        if (getValue() != null) {
            // The value is loaded through toString, so a non-string json value is loaded as its
            // text.
            webView.loadUrl(getValue().toString());
        }
    }

    @Override
    public JSONObject toJson() {
        return getParamsJson();
    }

    @Override
    public void reset() {
        super.reset();
    }

    private String height2;
    private String width2;
    private String alt;
}
