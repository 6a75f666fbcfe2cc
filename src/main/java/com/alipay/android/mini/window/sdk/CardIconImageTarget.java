/*
 * Image-load target for the default card's bank logo. Only showDrawable acts, and unlike the
 * avatar target it sets the drawable on the calling thread with no null check.
 */
package com.alipay.android.mini.window.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.ImageTarget;

import com.squareup.picasso.Picasso;

class CardIconImageTarget extends ImageTarget {
    final CardSettingPage page;

    CardIconImageTarget(CardSettingPage defaultWindow, ImageView view){
        this.page = defaultWindow;
        this.iconView = view;
    }

    final ImageView iconView;

    @Override
    public void showResource(final int id) {
    }

    @Override
    public void showDrawable(final Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
