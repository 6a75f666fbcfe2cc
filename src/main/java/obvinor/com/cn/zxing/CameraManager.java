package obvinor.com.cn.zxing;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫码用的相机（android.hardware.Camera）：打开、预览、取一帧、自动对焦，以及取景框的位置。
 * 竖屏时预览转90度，取到的帧在解码前也转成竖的（见 DecodeHandler）。
 */
final class CameraManager {

	private static final int MIN_FRAME_SIZE = 240;
	private static final int MAX_FRAME_SIZE = 600;

	private static CameraManager cameraManager;

	private final Point screenResolution;
	private final boolean portrait;
	private final PreviewCallback previewCallback = new PreviewCallback();
	private final AutoFocusManager autoFocusManager = new AutoFocusManager();
	private Camera camera;
	private Point previewSize;
	private Rect framingRect;
	private Rect framingRectInPreview;
	private boolean previewing;

	/** 在使用 get() 之前调用一次 **/
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		portrait = metrics.heightPixels > metrics.widthPixels;
	}

	/** 打开相机并把预览显示到 holder 上；打不开时抛出 IOException **/
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			if (portrait) {
				camera.setDisplayOrientation(90);
			}
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewSize = new Point(size.width, size.height);
			framingRectInPreview = null;
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			autoFocusManager.requestAutoFocus(null, 0);
			previewing = false;
		}
	}

	/** 下一帧预览数据发给 handler 的 message（obj 为数据，arg1、arg2 为宽、高） **/
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/** 对焦，结果发给 handler 的 message **/
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusManager.requestAutoFocus(handler, message);
			try {
				camera.autoFocus(autoFocusManager);
			} catch (RuntimeException e) {
				// 不支持自动对焦的相机
				autoFocusManager.requestAutoFocus(null, 0);
			}
		}
	}

	/** 屏幕上的取景框：居中，宽高取屏幕短边的3/4 **/
	public Rect getFramingRect() {
		if (framingRect == null) {
			int size = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
			if (size < MIN_FRAME_SIZE) {
				size = Math.min(MIN_FRAME_SIZE, Math.min(screenResolution.x, screenResolution.y));
			} else if (size > MAX_FRAME_SIZE) {
				size = MAX_FRAME_SIZE;
			}
			int left = (screenResolution.x - size) / 2;
			int top = (screenResolution.y - size) / 2;
			framingRect = new Rect(left, top, left + size, top + size);
		}
		return framingRect;
	}

	/** 取景框在（转正后的）预览帧里的位置 **/
	Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect rect = new Rect(getFramingRect());
			int frameWidth = portrait ? previewSize.y : previewSize.x;
			int frameHeight = portrait ? previewSize.x : previewSize.y;
			rect.left = rect.left * frameWidth / screenResolution.x;
			rect.right = rect.right * frameWidth / screenResolution.x;
			rect.top = rect.top * frameHeight / screenResolution.y;
			rect.bottom = rect.bottom * frameHeight / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	boolean isPortrait() {
		return portrait;
	}

	/** 取景框内的亮度数据，交给 zxing 解码 **/
	PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}

	/** 预览的一帧：转发给请求它的 handler **/
	private final class PreviewCallback implements Camera.PreviewCallback {
		private Handler handler;
		private int message;

		void setHandler(Handler handler, int message) {
			this.handler = handler;
			this.message = message;
		}

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (handler != null && previewSize != null) {
				handler.obtainMessage(message, previewSize.x, previewSize.y, data).sendToTarget();
				handler = null;
			}
		}
	}
}
