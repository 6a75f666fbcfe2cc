package obvinor.com.cn.activity.im;

import android.graphics.Bitmap;
import android.view.ViewGroup.LayoutParams;

import com.d.a.b.f.a_2;

final class PictureLoadListener implements a_2 {

	final PictureScanActivity activity;

	PictureLoadListener(PictureScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Bitmap bitmap) {

		// Once the bitmap arrives, the image view is stretched to fill its parent before the
		// bitmap is set.
		LayoutParams params = activity.imageView.getLayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		activity.imageView.setLayoutParams(params);
		activity.imageView.setImageBitmap(bitmap);

	}

}
