/*
 * Compresses a Bitmap into JPEG bytes at quality 50 through an in-memory stream, returning null
 * when given null.
 */
package obvinor.com.cn.imnew.expressions;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtil {

	public static byte[] toJpegBytes(Bitmap m) {
		if (m == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		m.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		byte[] result =  baos.toByteArray();
		return result;
	}

}
