/*
 * Uses the title of the loaded page as the ShakeListActivity title when the activity has none set.
 */
package obvinor.com.cn.activity.mine.shake;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleWebChromeClient extends WebChromeClient {
	final ShakeListActivity activity;
	
	TitleWebChromeClient(ShakeListActivity activity) {
		this.activity = activity;
	}

	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// set the title to the activity.
		if (TextUtils.isEmpty(activity.mstrTitle)) {
			activity.mstrTitle = title;
			activity.setTitle(activity.mstrTitle);
		}
	}

}
