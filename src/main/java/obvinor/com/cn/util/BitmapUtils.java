package obvinor.com.cn.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 聊天发图片：相册选图（请求码10）、拍照（请求码20，照片存到返回的文件Uri），以及图片的解码和大小
 */
public final class BitmapUtils {

	private static final int REQUEST_CODE_IMAGE = 10;
	private static final int REQUEST_CODE_CAMERA = 20;

	private final Activity activity;

	public BitmapUtils(Activity activity) {
		this.activity = activity;
	}

	/** 从相册选图 **/
	public void choosePhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_CODE_IMAGE);
	}

	/** 拍照，返回照片文件的Uri（getPath()即文件路径） **/
	public Uri takePhoto() {
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = activity.getFilesDir();
		}
		dir.mkdirs();
		Uri uri = Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
		return uri;
	}

	/** 相册返回的Uri对应的文件路径，取不到时返回null **/
	public static String getImagePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/** 按最大宽高缩小解码图片文件 **/
	public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 图片文件的宽和高 **/
	public static int[] getImageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return new int[] { options.outWidth, options.outHeight };
	}
}
