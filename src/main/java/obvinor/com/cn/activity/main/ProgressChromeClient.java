/*
 * Ends the pull-to-refresh state of the wrapped view once the WebView reports that its page load
 * progress has reached 100.
 */
package obvinor.com.cn.activity.main;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    
    final PullToRefreshWebView webView;

    ProgressChromeClient(PullToRefreshWebView view) {
        this.webView = view;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        if(progress == 100) {
            this.webView.onRefreshComplete();
        }
    }
}
