/*
 * Hands the task's positive action to its container's server-action handler when the dialog's
 * confirm button is pressed; the dialog and button index are ignored.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

/**
 * Dialog 确认按钮点击监听器
 */
final class ConfirmDialogPositiveClickListener implements DialogInterface.OnClickListener {
    final ShowConfirmDialogTask task;

    ConfirmDialogPositiveClickListener(ShowConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.container.handleServerAction(task.positiveAction);
    }
}
