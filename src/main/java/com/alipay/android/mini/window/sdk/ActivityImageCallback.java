/*
 * Image-load callback that keeps the card settings page, the activity and the target image view it
 * was created for, so a loaded image can be tied back to them.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.widget.ImageView;

import loader.ImageLoadCallback;

final class ActivityImageCallback extends ImageLoadCallback {
	ActivityImageCallback(CardSettingPage cardSettingPage, Activity activity, ImageView imageView) {
		this.owner = cardSettingPage;
		this.activity = activity;
		this.imageView = imageView;
	}

	final CardSettingPage owner;
	final Activity activity;
	final ImageView imageView;

	@Override
	public final void onLoaded(int resId) {
	}
}
