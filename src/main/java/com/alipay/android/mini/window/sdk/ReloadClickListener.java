/*
 * Click listener that reloads the page in the activity's web view, reading the webView field anew
 * on each click.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MiniWebActivity activity;

    ReloadClickListener(MiniWebActivity miniWebActivity) {
        this.activity = miniWebActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.webView.reload();
    }
}
