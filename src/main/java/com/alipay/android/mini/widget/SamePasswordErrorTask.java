/*
 * Delayed task that checkPassword posts when every character is the same. It empties the entry,
 * shows the same-character weak-password toast from resources, then refocuses the input and opens
 * the keyboard.
 */
package com.alipay.android.mini.widget;

import android.app.Activity;

import com.alipay.android.app.util.ResourceUtil;

final class SamePasswordErrorTask implements Runnable {

    final MiniSimplePassword password;
    final Activity activity;

    SamePasswordErrorTask(MiniSimplePassword password, Activity activity) {
        this.password = password;
        this.activity = activity;
    }

    @Override
    public final void run() {
        password.clearInput();
        ToastUtils.show(activity, activity.getResources().getString(
                ResourceUtil.getAppResourceId("mini_weakpassword_error_same", "string")));

        password.focusInput();
    }
}
