/*
 * Image-load target that shows a loaded image as the content, not the background, of an
 * ImageElement's ImageView, set from a resource id or a drawable. The Picasso bitmap callbacks are
 * empty, so the view changes only through showResource and showDrawable.
 */
package com.alipay.android.mini.uielement;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import app.image.ImageTarget;

class ImageCallback extends ImageTarget {
    final ImageElement element;
    final ImageView    imageView;

    ImageCallback(ImageElement owner, ImageView imageView) {
        element = owner;
        this.imageView = imageView;
    }

    @Override
    public void showResource(int resourceId) {
        imageView.setImageResource(resourceId);
    }

    @Override
    public void showDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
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
