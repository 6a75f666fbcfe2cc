/*
 * Runnable that calls dismissLoading and then shows the container's loading dialog. The dialog is
 * created on first use, reused afterwards and made non-cancelable before each show.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.mini.widget.LoadingDialog;

class ShowDialogTask implements Runnable {

    final TransContainer container;

    ShowDialogTask(TransContainer container){
        this.container = container;
    }

    @Override
    public void run() {
        this.container.dismissLoading();
        if (this.container.loadingDialog == null) {
            this.container.loadingDialog = new LoadingDialog(this.container);
        }
        this.container.loadingDialog.setCancelable(false);
        this.container.loadingDialog.show();
    }
}
