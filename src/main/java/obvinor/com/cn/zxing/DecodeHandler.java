package obvinor.com.cn.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

import obvinor.com.cn.R;

/**
 * 在解码线程里解一帧：成功发 decode_succeeded（带取景框内的灰度图），失败发 decode_failed
 */
final class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final MultiFormatReader multiFormatReader;

	DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		// 竖屏时把横的预览帧转成竖的
		if (CameraManager.get().isPortrait()) {
			byte[] rotatedData = new byte[data.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotatedData[x * height + height - y - 1] = data[x + y * width];
				}
			}
			int tmp = width;
			width = height;
			height = tmp;
			data = rotatedData;
		}
		Result rawResult = null;
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// continue
		} finally {
			multiFormatReader.reset();
		}

		Handler handler = activity.getHandler();
		if (handler == null) {
			return;
		}
		if (rawResult != null) {
			Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
			int[] pixels = source.renderThumbnail();
			Bitmap barcode = Bitmap.createBitmap(pixels, source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			Bundle bundle = new Bundle();
			bundle.putParcelable(DecodeThread.BARCODE_BITMAP, barcode);
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message.obtain(handler, R.id.decode_failed).sendToTarget();
		}
	}
}
