/*
 * Runnable that dismisses the pay activity's loading dialog before showing the stored text as a
 * toast, so the loading indicator is gone when the message appears.
 */
package com.alipay.android.mini.window.sdk;

import android.content.Context;

import com.alipay.android.mini.widget.MiniToast;

class MiniPayToastTask implements Runnable {
    final MiniPayActivity activity;
    final Context context;
    final String param;

    MiniPayToastTask(final MiniPayActivity activity, final Context context, final String param) {
        this.activity = activity;
        this.context = context;
        this.param = param;
    }

    @Override
    public void run() {
        this.activity.dismissLoading();
        MiniToast.show(this.context, this.param);
    }
}
