/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * app.image.ImageTarget.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package app.image;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;

public abstract class ImageTarget implements Target {
	public abstract void showDrawable(Drawable drawable);

	public abstract void showResource(int resId);
}
