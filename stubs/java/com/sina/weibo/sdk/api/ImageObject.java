/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves. Written from its
 * callers (wxapi.WXEntryActivity, activity.regist.ThirdLoginActivity, ThirdLoginWeiboListener),
 * with only the members they use. Sign-in and share are not rebuilt: the stand-in answers through
 * the callbacks the app implements, with the values of the request.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** The picture of a Weibo message, kept as PNG bytes. */
public class ImageObject {
	public byte[] imageData;

	public void setImageObject(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		imageData = out.toByteArray();
	}
}
