/*
 * On a share click, creates the WebView activity's share popup once with the application context.
 * It then gives the popup a fixed title, description, launcher-icon bitmap and link.
 */
package obvinor.com.cn.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import obvinor.com.cn.R;
import obvinor.com.cn.view.PopupWindowForShare;

final class ShareClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	ShareClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The popup is kept on the activity and reused, so only the first click builds it.
		if (activity.mShareWindow == null) {

			activity.mShareWindow = new PopupWindowForShare(activity.getApplicationContext());
		}

		// The icon is decoded from resources again on every click.
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.ft_ic_launcher);

		activity.mShareWindow.setInfo("示例商城", "玩示例商城摇一摇，摇出大奖优惠券。",
				bitmap, "http://www.store.example/m/d.html");
	}
}
