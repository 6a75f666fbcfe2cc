/*
 * Runnable that hides the pay activity's loading indicator, then shows the stored message as a
 * toast in the given context.
 */
package com.alipay.android.mini.window.sdk;

import android.content.Context;

import com.alipay.android.mini.widget.ToastUtil;

/**
 * 显示提示消息
 */
final class ShowMessageTask implements Runnable {
    final MiniPayActivity activity;
    /**
     * The toast context is held apart from the activity, so callers may pass a different context.
     */
    final Context context;
    final String message;

    ShowMessageTask(MiniPayActivity activity, Context context, String message) {
        this.activity = activity;
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.dismissLoading();
        ToastUtil.showMessage(context, message);
    }
}
