/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.util.ImageLoader.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.util;

import app.image.ImageTarget;

public class ImageLoader {

	public static void loadImage(String url, ImageTarget target) {
	}
}
