package obvinor.com.cn.activity.main;

import obvinor.com.cn.view.AuthWebView;

final class ReloadListener implements Reloadable {
    
    final PullToRefreshWebView webView;

    ReloadListener(PullToRefreshWebView view) {
        this.webView = view;
    }

    /**
     * refreshableView must be an AuthWebView, or this cast throws.
     */
    @Override
    public final void reload() {
        ((AuthWebView)this.webView.refreshableView).reload();
    }
}
