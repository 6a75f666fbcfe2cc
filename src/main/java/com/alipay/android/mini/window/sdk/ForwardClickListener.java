/*
 * Moves the activity's web view one step forward in its history when the attached view is clicked.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

/**
 * 前进按钮点击监听器
 */
final class ForwardClickListener implements View.OnClickListener {

    final MiniWebActivity activity;

    ForwardClickListener(MiniWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webView.goForward();
    }
}
