/*
 * Positive-button handler for ShowErrorTask's dialog. It passes the task's positive event to the
 * container's handleDialogEvent and ignores the button index.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

class ErrorPositiveListener implements DialogInterface.OnClickListener {
    final ShowErrorTask task;

    ErrorPositiveListener(ShowErrorTask task){
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.task.container.handleDialogEvent(this.task.positiveEvent);
    }
}
