/*
 * Negative-button handler for ShowErrorTask's dialog. It passes the task's negative event to the
 * container's handleDialogEvent and ignores the button index.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

class ErrorNegativeListener implements DialogInterface.OnClickListener {
    final ShowErrorTask task;

    ErrorNegativeListener(ShowErrorTask task){
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.task.container.handleDialogEvent(this.task.negativeEvent);
    }
}
