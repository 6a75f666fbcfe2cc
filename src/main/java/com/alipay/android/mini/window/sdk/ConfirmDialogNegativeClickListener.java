/*
 * Hands the task's negative action to its container's server-action handler when the dialog's
 * cancel button is pressed; the dialog and button index are ignored.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

/**
 * Dialog 取消按钮点击监听器
 */
final class ConfirmDialogNegativeClickListener implements DialogInterface.OnClickListener {
    final ShowConfirmDialogTask task;

    ConfirmDialogNegativeClickListener(ShowConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.container.handleServerAction(task.negativeAction);
    }
}
