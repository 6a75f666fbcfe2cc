/*
 * Keeps navigation inside the same WebView by loading each requested URL there and returning true
 * so the WebView treats it as handled.
 */
package com.alipay.android.mini.uielement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewClientImpl extends WebViewClient {
    final WebViewElement webViewElement;

    WebViewClientImpl(WebViewElement webViewElement) {
        this.webViewElement = webViewElement;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
