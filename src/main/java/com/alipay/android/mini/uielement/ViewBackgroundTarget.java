/*
 * Image target that acts only on resource ids, which it sets as the given view's background;
 * loaded bitmaps, failures, placeholders and drawables are all ignored.
 */
package com.alipay.android.mini.uielement;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.image.ImageTarget;
import com.squareup.picasso.Picasso;

class ViewBackgroundTarget extends ImageTarget
{
	final LineItem owner;
	final View view;

	ViewBackgroundTarget(final LineItem owner, final View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
    public void showResource(final int resId)
	{
	    // Replaces the view's whole background with the drawable resource.
	    view.setBackgroundResource(resId);
	}

	@Override
	public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from)
	{
	}

	@Override
	public void onBitmapFailed(final Drawable errorDrawable)
	{
	}

	@Override
	public void onPrepareLoad(final Drawable placeHolderDrawable)
	{
	}

	@Override
    public void showDrawable(final Drawable drawable)
	{
	}
}
