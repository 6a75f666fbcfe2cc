/*
 * Runs on the UI thread to put a loaded bitmap into its ImageView, first asking imageViewReused so
 * a view now bound to another URL keeps its image; null bitmaps are skipped.
 */
package obvinor.com.cn.imagecache;

import android.graphics.Bitmap;

/**
 * 图片展示
 */
final class BitmapDisplayer implements Runnable {
    Bitmap bitmap;
    PhotoToLoad photoToLoad;
    final ImageLoader imageLoader;

    public BitmapDisplayer(ImageLoader imageLoader, Bitmap b,
                           PhotoToLoad photoToLoad) {
        this.imageLoader = imageLoader;
        bitmap = b;
        this.photoToLoad = photoToLoad;
    }

    public final void run() {
        if (imageLoader.imageViewReused(photoToLoad)) {
            return;
        }
        if (bitmap != null) {
            photoToLoad.imageView.setImageBitmap(bitmap);
        }
    }

}
