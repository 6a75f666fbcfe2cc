/*
 * Delayed task that checkPassword posts for ascending or descending codes. It empties the entry,
 * shows the serial weak-password toast from resources, then refocuses the input and reopens the
 * soft keyboard.
 */
package com.alipay.android.mini.widget;

import android.app.Activity;

import com.alipay.android.app.util.ResourceUtil;

final class SerialPasswordErrorTask implements Runnable {

    final MiniSimplePassword password;
    final Activity activity;

    SerialPasswordErrorTask(MiniSimplePassword password, Activity activity) {
        this.password = password;
        this.activity = activity;
    }

    @Override
    public final void run() {
        password.clearInput();
        ToastUtils.show(activity, activity.getResources().getString(
                ResourceUtil.getAppResourceId("mini_weakpassword_error_serial", "string")));
        password.focusInput();
    }
}
