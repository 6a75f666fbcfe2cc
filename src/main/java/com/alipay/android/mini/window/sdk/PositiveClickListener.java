/*
 * Dialog listener that, on a positive-button click, passes the owning task's positive event type
 * to the pay activity's onDialogEvent.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final ShowErrorDialogTask task;

    PositiveClickListener(ShowErrorDialogTask showErrorDialogTask) {
        this.task = showErrorDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.task.activity.onDialogEvent(this.task.positiveBtnCallback);
    }
}
