/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * loader.ImageLoadCallback.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package loader;

public abstract class ImageLoadCallback {

	public abstract void onLoaded(int resId);
}
