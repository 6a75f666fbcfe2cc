/*
 * Runnable that shows the pay activity's loading dialog with the loading message. The dialog is
 * created on first use and reused after that.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.LoadingDialog;

class ShowLoadingTask implements Runnable {
    final MiniPayActivity activity;

    ShowLoadingTask(final MiniPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Dismissing first closes any dialog that is already open before show is called on it
        // again.
        this.activity.dismissLoading();
        if (this.activity.loadingDialog == null) {
            this.activity.loadingDialog = new LoadingDialog(this.activity);
        }
        // Not cancelable, so the back key cannot close it.
        this.activity.loadingDialog.setCancelable(false);
        this.activity.loadingDialog.setMessage(this.activity.getString(ResourceUtil.getString("mini_loading")));
        this.activity.loadingDialog.show();
    }
}
