/*
 * Background task that fetches one bitmap, stores it in the shared memory cache and posts a
 * BitmapDisplayer to the view's Activity. It checks imageViewReused before the fetch and again
 * after, so a view rebound meanwhile neither starts a download nor gets a stale image.
 */
package obvinor.com.cn.imagecache;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.Map;

import obvinor.com.cn.log.LogUtil;

/**
 * 获取图片
 */
public final class PhotosLoader implements Runnable {
    PhotoToLoad photoToLoad;
    final ImageLoader imageLoader;

    public PhotosLoader(ImageLoader imageLoader, PhotoToLoad photoToLoad) {
        this.imageLoader = imageLoader;
        this.photoToLoad = photoToLoad;
    }

    public final void run() {
        if (imageLoader.imageViewReused(photoToLoad)) {
            return;
        }
        Bitmap bmp = imageLoader.getBitmap(photoToLoad.url);

        // memory cache
        MemoryCache memoryCache = imageLoader.memoryCache;
        String id = photoToLoad.url;
        // Holding the map's own monitor makes replace, size update and eviction one step against
        // other loaders.
        synchronized (memoryCache.cache) {
        try {
            if (memoryCache.cache.containsKey(id)) {
                // The old bitmap's size is subtracted first so replacing an entry does not count
                // it twice; a null result counts as zero.
                memoryCache.currentSize -= MemoryCache.sizeOf(memoryCache.cache.get(id));
            }
            memoryCache.cache.put(id, bmp);
            memoryCache.currentSize += MemoryCache.sizeOf(bmp);
            LogUtil.logInfo("MemoryCache", "cache size=" + memoryCache.currentSize + " length=" + memoryCache.cache.size());
            // 超过上限时从最久未使用的开始移除
            if (memoryCache.currentSize > memoryCache.maxSize) {
                // Removes least recently used entries until the total fits, e.g. maxSize 100 with
                // 30, 50, 40 (total 120) removes only the first.
                Iterator<Map.Entry<String, Bitmap>> iter = memoryCache.cache.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Bitmap> entry = iter.next();
                    memoryCache.currentSize -= MemoryCache.sizeOf(entry.getValue());
                    iter.remove();
                    if (memoryCache.currentSize <= memoryCache.maxSize) {
                        break;
                    }
                }
                LogUtil.logInfo("MemoryCache", "Clean cache. New size " + memoryCache.cache.size());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        }

        if (imageLoader.imageViewReused(photoToLoad)) {
            return;
        }
        BitmapDisplayer bd = new BitmapDisplayer(imageLoader, bmp, photoToLoad);
        Activity a = (Activity) photoToLoad.imageView.getContext();
        a.runOnUiThread(bd);
    }

}
