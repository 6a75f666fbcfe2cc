/*
 * Image target that records a loaded title image into its TitleElement's value: a drawable as
 * itself, a resource id as a boxed Integer, so readers of value must handle both types. The other
 * callbacks ignore the load.
 */
package com.alipay.android.mini.uielement;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import app.image.ImageTarget;

class TitleImageTarget extends ImageTarget {

    final TitleElement titleElement;

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    }

    @Override
    public void onBitmapFailed(Drawable v) {
    }

    @Override
    public void showDrawable(Drawable drawable) {
        titleElement.value = drawable;
    }

    @Override
    public void showResource(int id) {
        titleElement.value = id;
    }

    TitleImageTarget(TitleElement titleElement) {
        this.titleElement = titleElement;
    }
}
