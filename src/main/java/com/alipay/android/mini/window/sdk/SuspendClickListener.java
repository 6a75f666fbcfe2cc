/*
 * On the suspend dialog's defer-payment button, broadcasts a pay-suspend intent within the app and
 * finishes the pay activity.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 挂起确认框—暂缓支付按钮点击监听器
 */
final class SuspendClickListener implements DialogInterface.OnClickListener {
    final MiniPayActivity activity;

    SuspendClickListener(MiniPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // LocalBroadcastManager delivers only to receivers registered in this process for that
        // action.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(
            new Intent("com.alipay.android.app.pay.PAY_SUSPEND"));
        activity.finish();
    }
}
