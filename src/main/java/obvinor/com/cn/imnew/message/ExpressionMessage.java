/*
 * Expression message that copies "img" and "text" values from the a override into fields. f turns
 * the image at that path into the payload. It does not override setupDefaults, so it sets no
 * content type of its own.
 */
package obvinor.com.cn.imnew.message;

import android.graphics.Bitmap;
import android.util.Base64;

import java.util.HashMap;

import obvinor.com.cn.imnew.expressions.BitmapUtil;
import obvinor.com.cn.util.BitmapUtils;

@SuppressWarnings("serial")
public final class ExpressionMessage extends BaseMessage {

	private String text;

	private String image;

	@Override
	public synchronized void a(String name, Object value) {

		super.a(name, value);

		if ("img".equals(name)) {
			this.image = (String) value;
		} else if ("text".equals(name)) {
			this.text = (String) value;
		}
	}

	// Attaches the scaled image as Base64 text together with its dimensions
	@Override
	protected HashMap<String, Object> f() {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		// The 480 and 800 are passed to BitmapUtils to bound the decoded size.
		Bitmap bitmap = BitmapUtils.decodeBitmap(image, 480, 800);
		byte[] data = BitmapUtil.toJpegBytes(bitmap);
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		// JPEG bytes and dimensions are taken before recycle, which frees the pixels.
		bitmap.recycle();
		hashmap.put("img", Base64.encodeToString(data, Base64.DEFAULT));
		hashmap.put("imageHeight", imageHeight);
		// Width times height times 16; for example 480 by 800 gives 6,144,000.
		hashmap.put("imageSize", imageWidth * imageHeight * 16);
		hashmap.put("imageWidth", imageWidth);

		return hashmap;
	}

	public String getText() {
		return text;
	}

	public String getImage() {
		return image;
	}
}
