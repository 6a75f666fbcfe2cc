/*
 * Resource callback that applies the delivered resource id as the background of the given view
 * group; the owning component element is held but not read here.
 */
package com.alipay.android.mini.uielement;

import android.view.ViewGroup;

import resource.ResourceCallback;

final class ImageBackgroundCallback extends ResourceCallback {
    final ComponentElement owner;
    final ViewGroup        viewGroup;

    ImageBackgroundCallback(ComponentElement owner, ViewGroup viewGroup) {
        this.owner = owner;
        this.viewGroup = viewGroup;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void applyResource(int resId) {
        viewGroup.setBackgroundResource(resId);
    }

}
