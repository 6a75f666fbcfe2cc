/*
 * Image message built from a local path and a format name. The constructor stores both before
 * setupDefaults passes them on, with an empty "imageUrl". The a override keeps imagePath in step
 * with later "img" values. f decodes the file into bounded JPEG bytes plus its width, height and a
 * size figure.
 */
package obvinor.com.cn.imnew.message;

import android.graphics.Bitmap;
import android.util.Base64;

import java.util.HashMap;

import org.jivesoftware.smack.b_2;
import obvinor.com.cn.imnew.expressions.BitmapUtil;
import obvinor.com.cn.util.BitmapUtils;

@SuppressWarnings("serial")
public final class ImageMessage extends BaseMessage {

	private String format;

	private String imagePath;

	public ImageMessage() {
	}

	public ImageMessage(b_2 store, String imagePath, String format) {
		super(store);
		this.format = format;
		this.imagePath = imagePath;
		// Runs last because setupDefaults reads format and imagePath.
		setupDefaults();
	}

	@Override
	public synchronized void a(String name, Object value) {

		super.a(name, value);

		if ("img".equals(name)) {
			this.imagePath = (String) value;
		}
	}

	// Attaches the scaled image as Base64 text together with its dimensions
	@Override
	protected HashMap<String, Object> f() {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		// The 480 and 800 are passed to BitmapUtils to bound the decoded size.
		Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath, 480, 800);
		byte[] data = BitmapUtil.toJpegBytes(bitmap);
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		// Bytes and dimensions are read before recycle frees the pixels.
		bitmap.recycle();
		hashmap.put("img", Base64.encodeToString(data, Base64.DEFAULT));
		hashmap.put("imageHeight", imageHeight);
		// Width times height times 16; for example 400 by 300 gives 1,920,000.
		hashmap.put("imageSize", imageWidth * imageHeight * 16);
		hashmap.put("imageWidth", imageWidth);

		return hashmap;
	}

	@Override
	protected void setupDefaults() {

		super.setupDefaults();

		a("contenttype", "img");
		a("imageFormat", format);
		// super.a skips the override, so imagePath isn't reassigned.
		super.a("img", imagePath);
		a("imageUrl", "");
	}

	public String getImagePath() {
		return imagePath;
	}
}
