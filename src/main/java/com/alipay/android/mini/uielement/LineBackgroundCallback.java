/*
 * Resource callback that sets the delivered resource id as the background of a line element's
 * view, keeping the owner alongside the target view.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import resource.ResourceCallback;

final class LineBackgroundCallback extends ResourceCallback {
    final LineElement owner;
    final View        view;

    LineBackgroundCallback(LineElement owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void applyResource(int resId) {
        this.view.setBackgroundResource(resId);
    }

}
