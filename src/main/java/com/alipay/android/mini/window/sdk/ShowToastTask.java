/*
 * Runnable that dismisses the container's loading indicator, then shows the message as a toast
 * using the application context rather than the container.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.mini.widget.MiniToast;

class ShowToastTask implements Runnable {
    final TransContainer container;
    final String         message;

    ShowToastTask(TransContainer container, String message){
        this.container = container;
        this.message = message;
    }

    @Override
    public void run() {
        this.container.dismissLoading();
        MiniToast.showToast(this.container.getApplicationContext(), this.message);
    }
}
