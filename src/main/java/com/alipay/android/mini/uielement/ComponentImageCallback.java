/*
 * Image-load target that applies a loaded image to a ComponentElement's container view as its
 * background, from either a resource id or a drawable. The Picasso bitmap callbacks are empty, so
 * the container changes only through showResource and showDrawable.
 */
package com.alipay.android.mini.uielement;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import app.image.ImageTarget;

class ComponentImageCallback extends ImageTarget {
    final ComponentElement element;
    final ViewGroup        container;

    ComponentImageCallback(ComponentElement owner, ViewGroup container) {
        element = owner;
        this.container = container;
    }

    @Override
    public void showDrawable(Drawable drawable) {
        container.setBackgroundDrawable(drawable);
    }

    @Override
    public void showResource(int resourceId) {
        container.setBackgroundResource(resourceId);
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
