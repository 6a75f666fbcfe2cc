/*
 * Click listener that steps the activity's web view forward in its history, reading the webView
 * field anew on each click.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

class GoForwardClickListener implements View.OnClickListener {
    final MiniWebActivity activity;

    GoForwardClickListener(MiniWebActivity miniWebActivity) {
        this.activity = miniWebActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.webView.goForward();
    }
}
