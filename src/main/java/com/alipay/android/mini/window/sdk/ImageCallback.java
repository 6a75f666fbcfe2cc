/*
 * Image-load callback bound to one card settings page and one image view; unlike
 * ActivityImageCallback, it keeps no activity reference.
 */
package com.alipay.android.mini.window.sdk;

import android.widget.ImageView;

import loader.ImageLoadCallback;

final class ImageCallback extends ImageLoadCallback {
	ImageCallback(CardSettingPage cardSettingPage, ImageView imageView) {
		this.owner = cardSettingPage;
		this.imageView = imageView;
	}

	final CardSettingPage owner;
	final ImageView imageView;

	@Override
	public final void onLoaded(int resId) {
	}
}
