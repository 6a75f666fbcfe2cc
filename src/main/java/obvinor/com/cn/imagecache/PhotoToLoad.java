/*
 * Pairs a URL with its target ImageView; loader and displayer compare both against
 * ImageLoader.imageViews.
 */
package obvinor.com.cn.imagecache;

import android.widget.ImageView;

public final class PhotoToLoad {
    public String url;
    public ImageView imageView;

    public PhotoToLoad(ImageLoader imageLoader, String u, ImageView i) {
        this.imageLoader = imageLoader;
        url = u;
        imageView = i;
    }
    
    final ImageLoader imageLoader;
}
