/*
 * Resource callback that sets the delivered resource id as the image of one ImageView, so a button
 * element can show an image when the callback fires.
 */
package com.alipay.android.mini.uielement;

import android.widget.ImageView;

import resource.ResourceCallback;

final class ImageResourceCallback extends ResourceCallback {
    final ButtonElement2        owner;
    final ImageView imageView;
    

    ImageResourceCallback(ButtonElement2 owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }
    
    @Override
    public final void applyResource(int resId) {
        this.imageView.setImageResource(resId);
    }

}
