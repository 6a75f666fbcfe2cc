/*
 * Dialog listener that sends a pay-suspend local broadcast, which stays inside the app's process,
 * and then finishes the pay activity.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class PaySuspendClickListener implements DialogInterface.OnClickListener {
    final MiniPayActivity activity;

    PaySuspendClickListener(final MiniPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(new Intent("com.alipay.android.app.pay.PAY_SUSPEND"));
        this.activity.finish();
    }
}
