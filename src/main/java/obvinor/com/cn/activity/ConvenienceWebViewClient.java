/*
 * Shows the convenience screen's loading view while a page loads and hides it when the page
 * finishes or fails. Links are left for the WebView to follow itself. Unlike the recommend client,
 * it does not add session data to URLs.
 */
package obvinor.com.cn.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import obvinor.com.cn.action.UrlParamParser;

final class ConvenienceWebViewClient extends WebViewClient {
    
    final ConvenienceServiceActivity activity;
    ConvenienceWebViewClient(ConvenienceServiceActivity activity) {
        this.activity = activity;
    }
    
    ConvenienceWebViewClient(ConvenienceServiceActivity activity, byte b) {
        this(activity);
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingView.hide();
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadingView.show();
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.loadingView.hide();
        // Stopping and clearing keeps a half-rendered failed page off the screen.
        view.stopLoading();
        view.clearView();
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            UrlParamParser.parseParams(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False lets the WebView load the original URL itself. The parse above is only attempted,
        // and any exception is printed.
        return false;
    }
}
