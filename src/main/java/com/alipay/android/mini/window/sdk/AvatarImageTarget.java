/*
 * Image-load target for the avatar in CardSettingPage's user table. Only showDrawable does
 * anything: it sets a non-null drawable on the ImageView. showResource and the Picasso callbacks
 * are left empty.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.ImageTarget;

import com.squareup.picasso.Picasso;

class AvatarImageTarget extends ImageTarget {
    final CardSettingPage page;

    AvatarImageTarget(CardSettingPage defaultWindow, Activity activity, ImageView view){
        this.page = defaultWindow;
        this.activity = activity;
        this.avatarView = view;
    }

    final ImageView avatarView;
    final Activity  activity;

    @Override
    public void showResource(final int id) {
    }

    @Override
    public void showDrawable(final Drawable drawable) {
        // Posted through runOnUiThread, so the view is touched on the main thread whichever thread
        // delivers the drawable. A null drawable leaves the default head icon that initView set.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (drawable != null) {
                    avatarView.setImageDrawable(drawable);
                }
            }
        });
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
