/*
 * Runnable that shows a one-button error dialog for an exception, with the OK button paired with
 * ActionType.Exit. The text comes from a FailOperatingException message, or in debug builds from
 * any AppException message. It falls back to a debug or release resource string when that message
 * is null or empty.
 */
package com.alipay.android.mini.window.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.app.exception.AppException;
import com.alipay.android.app.exception.FailOperatingException;
import com.alipay.android.app.pay.PayFlags;
import com.alipay.android.app.util.ResourceUtil;

import action.ActionType;
import global.AppContext;

final class ErrorDialogTask implements Runnable {

    final WindowManager owner;
    final Exception e;

    ErrorDialogTask(WindowManager owner, Exception e) {
        this.owner = owner;
        this.e = e;
    }

    @Override
    public final void run() {
        Context context = AppContext.getInstance().context;
        String message = null;
        if (e instanceof FailOperatingException) {
            message = e.getMessage();
        }
        // This check runs after the FailOperatingException case. Example: in a release build, an
        // AppException that is not a FailOperatingException leaves message null, so the
        // mini_app_error string is shown.
        if (PayFlags.debug) {
            if (e instanceof AppException) {
                message = e.getMessage();
            }
        }
        final boolean isEmpty = TextUtils.isEmpty(message);
        if (PayFlags.debug) {
            if (isEmpty) {
                message = context.getString(ResourceUtil
                    .getAppResourceId("mini_debug_app_error", "string"));
            }
        } else if (isEmpty) {
            message = context
                .getString(ResourceUtil.getAppResourceId("mini_app_error", "string"));
        }
        String ok = context.getString(android.R.string.ok);
        this.owner.pageController.showDialog(null, message, ok, ActionType.Exit, null, null);
    }
}
