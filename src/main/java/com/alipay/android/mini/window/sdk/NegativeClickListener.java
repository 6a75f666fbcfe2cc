/*
 * Dialog listener that, on a negative-button click, passes the owning task's negative event type
 * to the pay activity's onDialogEvent.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final ShowErrorDialogTask task;

    NegativeClickListener(ShowErrorDialogTask showErrorDialogTask) {
        this.task = showErrorDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.task.activity.onDialogEvent(this.task.negativeBtnCallback);
    }
}
