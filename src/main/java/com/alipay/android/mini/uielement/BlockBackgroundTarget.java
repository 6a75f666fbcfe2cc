/*
 * Image target that paints a loaded background onto a block element. A drawable or resource id
 * goes onto the block's contentView when it exists, otherwise onto the given view group. The three
 * load callbacks do nothing, and only showDrawable and showResource change a view.
 */
package com.alipay.android.mini.uielement;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import app.image.ImageTarget;

class BlockBackgroundTarget extends ImageTarget {

    final BlockElement blockElement;
    final ViewGroup viewGroup;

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
        // contentView is checked at each delivery, so an image that arrives after the content view
        // is set lands on it rather than on the group.
        if (blockElement.contentView != null) {
            blockElement.contentView.setBackgroundDrawable(drawable);
        } else {
            viewGroup.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void showResource(int id) {
        if (blockElement.contentView != null) {
            blockElement.contentView.setBackgroundResource(id);
        } else {
            viewGroup.setBackgroundResource(id);
        }
    }

    BlockBackgroundTarget(BlockElement blockElement, ViewGroup viewGroup) {
        this.blockElement = blockElement;
        this.viewGroup = viewGroup;
    }
}
