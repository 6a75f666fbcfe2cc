/*
 * WebView client that loads each link the page navigates to inside the same WebView, returning
 * true so the url is not handed to another app.
 */
package com.alipay.android.mini.uielement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {

    final WebViewElement webViewElement;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    WebViewUrlClient(WebViewElement webViewElement) {
        this.webViewElement = webViewElement;
    }

}
