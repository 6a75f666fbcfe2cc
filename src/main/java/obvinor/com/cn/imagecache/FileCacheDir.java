package obvinor.com.cn.imagecache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件缓存目录设置
 */
public final class FileCacheDir {

    // 图片缓存路径
    File cacheDir;

    /**
     * Uses a ObviNor folder on external storage when it is mounted, otherwise the app's internal
     * cache dir, and creates it if absent.
     */
    public FileCacheDir(Context context) {
        // Find the dir to save cached images
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(
                    android.os.Environment.getExternalStorageDirectory(),
                    "ObviNor");
        else
            cacheDir = context.getCacheDir();
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }
}
