/*
 * Gets a bitmap for a URL from a file in the disk cache directory, or downloads it into that file
 * and decodes it, shrinking large images by a power of two. It also holds the state the loader
 * tasks share: the memory cache, the view-to-URL map that imageViewReused reads, and a pool of
 * five threads. PhotosLoader calls getBitmap, and both PhotosLoader and BitmapDisplayer call
 * imageViewReused before acting.
 */
package obvinor.com.cn.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载类
 */
public final class ImageLoader {

    public MemoryCache memoryCache = new MemoryCache();
    private FileCacheDir fileCache;
    /**
     * imageViewReused compares a load's URL with this entry, so code that rebinds a view must
     * update it; weak keys let views be collected, and the synchronized wrapper allows access from
     * several threads.
     */
    public Map<ImageView, String> imageViews = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());
    public ExecutorService executor;

    public ImageLoader(Context context) {
        fileCache = new FileCacheDir(context);
        executor = Executors.newFixedThreadPool(5);
    }

    // 解码尺寸阈值
    private final int REQUIRED_SIZE = 300;

    /**
     * 解码，宽高都不小于300时按2的倍数缩小采样
     */
    private static Bitmap decodeFile(File f) {
        Bitmap b = null;
        // Two passes over the file: the first reads only the size, the second decodes pixels with
        // the chosen sample size; a missing file throws an IOException that is swallowed, so the
        // result is null and getBitmap treats that as a cache miss.
        try {
            // 只读取图片尺寸
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(f);
            BitmapFactory.decodeStream(boundsStream, null, o);
            boundsStream.close();
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            // Halves while both sides are at least 300, e.g. 1200x900 becomes 600x450 (scale 2),
            // then 300x225 (scale 4), and stops because 225 < 300, giving a 300x225 bitmap.
            while (true) {
                if (width_tmp < 300 || height_tmp < 300)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream pixelStream = new FileInputStream(f);
            b = BitmapFactory.decodeStream(pixelStream, null, o2);
            pixelStream.close();
        } catch (IOException e) {
        }
        return b;
    }

    /**
     * 拷贝
     */
    private static void copyStream(InputStream is, OutputStream os) {
        // Copies in 1 KB chunks until read returns -1. Any exception ends the copy and is rethrown
        // unchecked to the caller.
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            while (true) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * 获取图片，先读文件缓存，没有再下载
     */
    final Bitmap getBitmap(String url) {
        // The file name is the decimal hashCode of the URL, so one URL always maps to the same
        // file in cacheDir.
        File f = new File(fileCache.cacheDir, String.valueOf(url.hashCode()));

        // from file cache
        Bitmap b = decodeFile(f);
        if (b != null) {
            return b;
        }

        InputStream is = null;
        OutputStream os = null;

        // from web
        try {
            Bitmap bitmap = null;
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            is = conn.getInputStream();
            os = new FileOutputStream(f);
            copyStream(is, os);
            bitmap = decodeFile(f);
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Removing the possibly half-written file means the next call downloads again instead
            // of decoding a truncated cache file.
            f.delete();
            return null;
        } finally {
            // Runs on both the success and failure paths; an error while closing is only logged.
            try {
                if (os != null) {
                    os.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 判断ImageView是否已被复用
     */
    final boolean imageViewReused(PhotoToLoad photoToLoad) {
        // True when the view has no recorded URL or a different one, meaning this load is no
        // longer wanted for that view.
        String tag = imageViews.get(photoToLoad.imageView);
        return tag == null || !tag.equals(photoToLoad.url);
    }

    public static ImageLoader instance;

}
