/*
 * Runnable that shows a dialog with the exception's own message and a single OK button paired with
 * ActionType.None. No fallback text is applied, so a null message is passed as is.
 */
package com.alipay.android.mini.window.sdk;

import android.content.Context;

import action.ActionType;
import global.AppContext;

final class MessageDialogTask implements Runnable {

    final WindowManager owner;
    final Exception e;

    MessageDialogTask(WindowManager owner, Exception e) {
        this.owner = owner;
        this.e = e;
    }

    @Override
    public final void run() {
        Context context = AppContext.getInstance().context;
        String ok = context.getString(android.R.string.ok);
        this.owner.pageController.showDialog(null, e.getMessage(), ok, ActionType.None, null, null);
    }
}
