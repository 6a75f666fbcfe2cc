/*
 * Chrome client that feeds page-load progress into the web activity's progress bar as secondary
 * progress.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final MiniWebActivity activity;

    WebProgressClient(final MiniWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.activity.progressBar.setSecondaryProgress(newProgress);
        // The bar is hidden once loading reaches 100, and nothing in this class makes it visible
        // again.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
}
