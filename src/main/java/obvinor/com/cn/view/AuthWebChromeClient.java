/*
 * Chrome client for the authentication web view. When the app-cache quota is reached, it grants
 * more storage, and it passes each page title to the view's jsListener.
 */
package obvinor.com.cn.view;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * @描述:用户认证的Url WebChromeClient
 */
final class AuthWebChromeClient extends WebChromeClient {
	final AuthWebView authWebView;

	AuthWebChromeClient(AuthWebView authWebView) {
		this.authWebView = authWebView;
	}

	@Override
	public final void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
		// The new quota is twice the space requested. For example, a spaceNeeded of 3 MB gives a 6
		// MB quota, which leaves room for the next write to the cache.
		quotaUpdater.updateQuota(spaceNeeded * 2);
	}
	
	@Override  
    public final void onReceivedTitle(WebView view, java.lang.String title) {
		super.onReceivedTitle(view, title);
		authWebView.jsListener.onTitleReceived(title);
	}

}
