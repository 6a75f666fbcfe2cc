/*
 * Click listener that steps the activity's web view back in its history, reading the webView field
 * anew on each click.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

class GoBackClickListener implements View.OnClickListener {
    final MiniWebActivity activity;

    GoBackClickListener(MiniWebActivity miniWebActivity) {
        this.activity = miniWebActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.webView.goBack();
    }
}
