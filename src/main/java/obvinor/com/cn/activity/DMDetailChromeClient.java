/*
 * Shows the loaded page's title as the DM detail screen title whenever the activity's mDmTitle is
 * empty.
 */
package obvinor.com.cn.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DMDetailChromeClient extends WebChromeClient{

    final DMDetailActivity activity;

    private DMDetailChromeClient(DMDetailActivity activity) {
        this.activity = activity;
    }

    DMDetailChromeClient(DMDetailActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // mDmTitle is never written here, so while it stays empty, each later page title replaces
        // the shown title again.
        if (TextUtils.isEmpty(activity.mDmTitle)) {

            activity.setTitle(title);
        }
    }
}
