/*
 * Bitmap processor that, when the image loader hands it a decoded bitmap, sets the activity's
 * imageView to match its parent in both dimensions, shows the bitmap there and returns it
 * unchanged.
 */
package obvinor.com.cn.activity.im;

import android.graphics.Bitmap;
import android.view.ViewGroup.LayoutParams;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

final class PictureLoadListener implements BitmapProcessor {

	final PictureScanActivity activity;

	PictureLoadListener(PictureScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Bitmap process(Bitmap bitmap) {

		LayoutParams params = activity.imageView.getLayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		activity.imageView.setLayoutParams(params);
		activity.imageView.setImageBitmap(bitmap);
		return bitmap;

	}

}
