/*
 * Clears the owning input, then shows a toast with the mini_weakpassword_error_same string, looked
 * up by name through ResourceUtil in the stored activity's resources.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.ToastUtils;

final class WeakSameRunnable implements Runnable {
    final InputElement owner;
    final Activity context;

    WeakSameRunnable(InputElement inputElement, Activity activity) {
        this.owner = inputElement;
        this.context = activity;
    }

    @Override
    public final void run() {
        // The input is cleared before the toast is shown.
        this.owner.clearInput();
        ToastUtils.showToast(this.context, this.context.getResources().getString(ResourceUtil.getAppResourceId("mini_weakpassword_error_same", "string")));
    }
}
