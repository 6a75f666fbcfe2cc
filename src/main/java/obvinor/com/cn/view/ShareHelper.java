/*
 * Starts WXEntryActivity with a title, description, link and optional bitmap as extras. One share
 * overload takes a ready bitmap; the other takes an image URL and, unless it is null or equals the
 * last URL loaded, fetches it with BitmapLoadTask, which stores mBitmap and calls startShare when
 * done.
 */
package obvinor.com.cn.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.wxapi.WXEntryActivity;

public final class ShareHelper {

	private String mTitle;
	private String mDescription;
	private String mUrl;
	Bitmap mBitmap;
	private Context mContext;
	DialogHelper mTracker;
	private String mLastImageUrl;

	public ShareHelper(Context context) {
		mTracker = new DialogHelper(context);
		mContext = context;
	}

	final void startShare() {
		Intent shareIntent = new Intent(mContext, WXEntryActivity.class);
		if (mBitmap != null) {
			shareIntent.putExtra("bitmap", DialogUtils.bitmapToPng(mBitmap));
		}
		shareIntent.putExtra("description", mDescription);
		shareIntent.putExtra("title", mTitle);
		shareIntent.putExtra("url", mUrl);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		if (!(mContext instanceof Activity)) {
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mContext.startActivity(shareIntent);
	}

	public final void share(String title, String description, String imageUrl,
			String url) {
		mTitle = title;
		mDescription = description;
		mUrl = url;
		// The same image URL in two shares in a row reuses mBitmap without downloading; a null URL
		// shares whatever mBitmap already holds, possibly nothing.
		if (imageUrl == null || TextUtils.equals(imageUrl, mLastImageUrl)) {
			startShare();
		} else {
			mLastImageUrl = imageUrl;
			new BitmapLoadTask(this).execute(new String[]{imageUrl});
		}
	}

	public final void share(String title, String description, Bitmap bitmap,
			String url) {
		mTitle = title;
		mDescription = description;
		mBitmap = bitmap;
		mUrl = url;
		startShare();
	}
}
