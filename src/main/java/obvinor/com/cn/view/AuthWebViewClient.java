/*
 * Page client for the authentication web view that controls the API loading view and routes every
 * navigation. The start of a page shows that view only for one fixed index address, and both
 * finishing and error dismiss it. Every link is intercepted. tel: links go to the dialer. Other
 * links are offered to jsListener first as a parsed command, then as a raw URL, and are otherwise
 * loaded in this same view.
 */
package obvinor.com.cn.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnonia.commonlibs.net.JSONParser;

import obvinor.com.cn.action.ActionMessage;
import obvinor.com.cn.action.UrlParamParser;

final class AuthWebViewClient extends WebViewClient {
	final AuthWebView authWebView;

	AuthWebViewClient(AuthWebView authWebView) {
		this.authWebView = authWebView;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		authWebView.mApiUI.dismissApiView();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if("http://app.store.example/page/page/index".equals(url))
			authWebView.mApiUI.showApiView();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		authWebView.mApiUI.dismissApiView();
		// On error, loading stops and the view is cleared so that the failed page does not stay on
		// screen.
		view.stopLoading();
		view.clearView();
		
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith("tel:")) {  
        	Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
        	authWebView.getContext().startActivity(intent);  
        } else {
        	if (authWebView.jsListener != null) {
        		String params;
    			try {
    				// A parse failure is treated like a URL with no parameters: params stays null
    				// and only handleUrl is tried.
    				params = UrlParamParser.parseParams(url);
    			} catch (Exception e) {
    				params = null;
    				e.printStackTrace();
    			}
        		if (params != null) {
        			ActionMessage msg = JSONParser.getInstance().parser(ActionMessage.class, params);
        			if (authWebView.jsListener.handleCommand(msg)) {
        				return true;
        			}
        		}
        		if (authWebView.jsListener.handleUrl(url)) {
        			return true;
        		}
        	}
    		view.loadUrl(url);
        }
		// Always returns true, so the WebView never navigates by itself and pages load only
		// through the loadUrl call above.
		return true;
	}
}
