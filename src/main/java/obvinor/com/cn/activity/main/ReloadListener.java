/*
 * Adapts the wrapped PullToRefreshWebView to Reloadable by reloading the WebView held in its
 * refreshableView field.
 */
package obvinor.com.cn.activity.main;

final class ReloadListener implements Reloadable {
    
    final PullToRefreshWebView webView;

    ReloadListener(PullToRefreshWebView view) {
        this.webView = view;
    }

    @Override
    public final void reload() {
        this.webView.refreshableView.reload();
    }
}
