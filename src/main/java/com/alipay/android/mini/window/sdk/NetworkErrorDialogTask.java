/*
 * Runnable that shows the network-error dialog using the mini_net_error string. It has two
 * buttons: the platform cancel label paired with ActionType.Exit, and the mini_redo label paired
 * with ActionType.Redo.
 */
package com.alipay.android.mini.window.sdk;

import android.content.Context;

import com.alipay.android.app.util.ResourceUtil;

import action.ActionType;
import global.AppContext;

final class NetworkErrorDialogTask implements Runnable {

    final WindowManager owner;

    NetworkErrorDialogTask(WindowManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Context context = AppContext.getInstance().context;
        String message = context.getString(ResourceUtil
            .getAppResourceId("mini_net_error", "string"));
        String yes = context.getString(ResourceUtil.getAppResourceId("mini_redo", "string"));
        String no = context.getString(android.R.string.cancel);
        // The cancel/Exit pair goes in the first button slot and the redo/Redo pair in the second.
        this.owner.pageController.showDialog(null, message, no, ActionType.Exit, yes, ActionType.Redo);
    }
}
