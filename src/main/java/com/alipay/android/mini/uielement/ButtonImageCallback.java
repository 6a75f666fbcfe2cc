/*
 * Image-load target that puts a loaded image on a ButtonElement2's button as its background, from
 * either a resource id or a drawable. The Picasso bitmap callbacks are empty, so the button
 * changes only through showResource and showDrawable.
 */
package com.alipay.android.mini.uielement;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import app.image.ImageTarget;

class ButtonImageCallback extends ImageTarget {
    final ButtonElement2 element;

    ButtonImageCallback(ButtonElement2 owner) {
        element = owner;
    }

    @Override
    public void showResource(int resourceId) {
        element.button.setBackgroundResource(resourceId);
    }

    @Override
    public void showDrawable(Drawable drawable) {
        element.button.setBackgroundDrawable(drawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // NO-OP
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // NO-OP
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // NO-OP
    }
}
