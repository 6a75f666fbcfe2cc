/*
 * Mirrors web view load progress as the progress bar's secondary progress and hides the bar once
 * loading completes.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 进度变化监听器
 */
final class ProgressChromeClient extends WebChromeClient {

    final MiniWebActivity activity;

    ProgressChromeClient(MiniWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setSecondaryProgress(progress);
        // At 100 the page is fully loaded, so the bar is removed from layout.
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
