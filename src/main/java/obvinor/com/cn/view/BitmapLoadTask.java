/*
 * Fetches an image off the main thread for ShareHelper: the helper's dialog shows first, the first
 * URL's image is decoded and scaled to 90 by 90, then the result is stored in the helper, the
 * dialog hidden and the share started.
 */
package obvinor.com.cn.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.net.URL;

final class BitmapLoadTask extends AsyncTask {

	final ShareHelper mHelper;

	BitmapLoadTask(ShareHelper manager) {
		mHelper = manager;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		mHelper.mTracker.show();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap r = (Bitmap) result;
		super.onPostExecute(r);
		mHelper.mBitmap = r;
		mHelper.mTracker.hide();
		mHelper.startShare();
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// The cast holds because ShareHelper passes a String[] to execute, which arrives here as
		// the varargs array itself.
		return decodeBitmap((String[])params);
	}
	
	private static Bitmap decodeBitmap(String... params) {
		Bitmap bm = null;
		String url = null;
		try {
			url = params[0];
			if (url != null) {
				url.replace("ori", "100_100");
			}
			Bitmap bitmap = BitmapFactory.decodeStream(new URL(params[0])
					.openStream());
			bm = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null if any step throws, so the share still starts, just without a bitmap.
		return bm;
	}
}
