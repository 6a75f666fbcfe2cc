/*
 * Renders a string as a QR code bitmap with ZXing, one black or white pixel per matrix cell.
 */
package obvinor.com.cn.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public final class QrCodeUtil { 

	static final com.google.zxing.BarcodeFormat barcodeFormat = com.google.zxing.BarcodeFormat.QR_CODE;

	public static Bitmap createQrBitmap(String content)
			throws com.google.zxing.WriterException {

		String encoding = null;

		// Any char above 0xFF sets a UTF-8 character-set hint; otherwise hints stay null and
		// ZXing's default encoding applies.
		for (int i = 0; i < content.length(); i++) {
			if (content.charAt(i) > 0xFF) {
				encoding = "UTF-8";
				break;
			}
		}

		Map<com.google.zxing.EncodeHintType, Object> hints = null;
		if (encoding != null) {
			hints = new HashMap<com.google.zxing.EncodeHintType, Object>(2);
			hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, encoding);
		}

		com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();

		// Width and height 0 leave the matrix size to ZXing's minimum for the content.
		com.google.zxing.common.BitMatrix bitMatrix = writer.encode(content, barcodeFormat, 0, 0, hints);

		int w = bitMatrix.getWidth();
		int h = bitMatrix.getHeight();
		int[] pixels = new int[w * h];

		for (int y = 0; y < h; y++) {
			// Row-major layout: (x, y) lands at y*w + x, matching stride w passed to setPixels.
			int offset = y * w;
			for (int x = 0; x < w; x++) {
				pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK
						: Color.WHITE;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

		return bitmap;
	}
}
