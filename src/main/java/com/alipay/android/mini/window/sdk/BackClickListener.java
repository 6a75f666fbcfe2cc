/*
 * Moves the activity's web view one step back in its history when the attached view is clicked.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

/**
 * 回退按钮点击监听器
 */
final class BackClickListener implements View.OnClickListener {

    final MiniWebActivity activity;

    BackClickListener(MiniWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webView.goBack();
    }
}
