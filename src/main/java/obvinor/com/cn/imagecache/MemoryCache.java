/*
 * Holds decoded bitmaps by URL, with a byte budget of a quarter of the heap; PhotosLoader updates
 * the map and currentSize under the map's lock and evicts from the front.
 */
package obvinor.com.cn.imagecache;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import obvinor.com.cn.log.LogUtil;

/**
 * 图片下载的内存缓存
 */
public final class MemoryCache {
    /**
     * Access order true makes get move an entry to the end, so iteration starts at the least
     * recently used one.
     */
    Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
    long currentSize = 0;
    long maxSize = 1000000;

    public MemoryCache() {
        this.maxSize = Runtime.getRuntime().maxMemory() / 4;
        LogUtil.logInfo("MemoryCache", "MemoryCache will use up to " + (this.maxSize / 1024. / 1024.) + "MB");
    }

    /**
     * 内存计算
     */
    static long sizeOf(Bitmap bitmap) {
        // E.g. rowBytes 1200 and height 200 give 240000 bytes.
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }


    public final Bitmap get(String id) {
        Bitmap bitmap = null;
        try {
            bitmap = cache.containsKey(id) ? cache.get(id) : null;
        } catch (NullPointerException ex) {
        }
        return bitmap;
    }

}
