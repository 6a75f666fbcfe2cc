/*
 * Copies the first non-empty page title into the WebView activity's mstrTitle and shows it. Once
 * set, later page titles are ignored.
 */
package obvinor.com.cn.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    private TitleChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    TitleChromeClient(WebViewActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title the activity set beforehand is never overwritten.
        if (TextUtils.isEmpty(activity.mstrTitle)) {

            activity.mstrTitle = title;
            activity.setTitle(activity.mstrTitle);
        }
    }
}
