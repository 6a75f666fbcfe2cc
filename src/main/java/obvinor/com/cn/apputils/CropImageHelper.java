package obvinor.com.cn.apputils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.InputStream;

/**
 * 取图片：相册选图、拍照（结果都用请求码10返回），系统裁剪（请求码2000，裁好的图在"data"里），
 * 以及按最大宽高解码图片
 */
public class CropImageHelper {

	/** 相册和相机共用的请求码 **/
	public static final int REQUEST_IMAGE = 10;
	/** 系统裁剪的请求码 **/
	public static final int REQUEST_ZOOM = 2000;

	private Activity mActivity;
	/** 拍照时照片保存的位置 **/
	private Uri mCameraUri;

	public CropImageHelper(Activity activity) {
		mActivity = activity;
	}

	/** 从相册选图 **/
	public void goImageChoice() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		mActivity.startActivityForResult(intent, REQUEST_IMAGE);
	}

	/** 拍照，返回照片保存的Uri（有的相机返回的Intent里没有Uri） **/
	public Uri goCamera() {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "IMG_" + System.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		mCameraUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
		mActivity.startActivityForResult(intent, REQUEST_IMAGE);
		return mCameraUri;
	}

	/** 把选中或拍好的图交给系统裁剪，输出 outputX × outputY 的图 **/
	public void goZoomImage(Intent data, int outputX, int outputY) {
		Uri uri = null;
		if (data != null) {
			uri = data.getData();
		}
		if (uri == null) {
			uri = mCameraUri;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);
		mActivity.startActivityForResult(intent, REQUEST_ZOOM);
	}

	/** 按最大宽高缩小解码Uri的图片，失败时返回null **/
	public Bitmap getBmpFromUri(Uri uri, int maxWidth, int maxHeight) {
		if (uri == null) {
			return null;
		}
		InputStream in = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			in = mActivity.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = computeSampleSize(options, maxWidth, maxHeight);
			options.inJustDecodeBounds = false;
			in = mActivity.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/** 图片的格式（文件名的扩展名，如 jpg、png） **/
	public String getEntryName(Uri uri) {
		String name = null;
		Cursor cursor = null;
		try {
			cursor = mActivity.getContentResolver().query(uri,
					new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				name = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (TextUtils.isEmpty(name)) {
			name = uri.getLastPathSegment();
		}
		if (name != null && name.lastIndexOf('.') >= 0) {
			return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		}
		String type = mActivity.getContentResolver().getType(uri);
		if (type != null && type.startsWith("image/")) {
			return type.substring("image/".length());
		}
		return name;
	}

	/**
	 * 解码本地图片文件。sampleSize 大于0时按它缩小，否则按最大宽高算
	 */
	public static Bitmap compressBitmap(String path, int sampleSize, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (sampleSize > 0) {
			options.inSampleSize = sampleSize;
		} else {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = computeSampleSize(options, maxWidth, maxHeight);
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeFile(path, options);
	}

	/** 2的幂，使解码后的宽高不超过最大宽高 **/
	private static int computeSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
		int sampleSize = 1;
		while ((maxWidth > 0 && options.outWidth / sampleSize > maxWidth)
				|| (maxHeight > 0 && options.outHeight / sampleSize > maxHeight)) {
			sampleSize *= 2;
		}
		return sampleSize;
	}
}
