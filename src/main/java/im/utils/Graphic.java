package im.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Graphic {

	/**
	 * The bitmap as JPEG bytes (quality 100), or null when there is no bitmap or it cannot be
	 * compressed.
	 */
	public static byte[] ConvertBitmapToByteArray(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)) {
			return null;
		}
		return baos.toByteArray();
	}
}
