/*
 * Keeps all link navigation of the recommend WebView inside that view. The activity's dialog is
 * shown while a page loads and hidden when it finishes or fails. Every clicked URL is rewritten by
 * ProtocolUtils.getSessionedFullUrl before it is loaded.
 */
package obvinor.com.cn.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import obvinor.com.cn.action.UrlParamParser;
import obvinor.com.cn.protocol.ProtocolUtils;

final class AppRecommendWebViewClient extends WebViewClient {

    final AppRecommendActivity activity;
    private AppRecommendWebViewClient(AppRecommendActivity activity) {
        this.activity = activity;
    }
    
    AppRecommendWebViewClient(AppRecommendActivity activity, byte b) {
        this(activity);
    }
    
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dialog.hide();
    }
    
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.dialog.show();
    }
    
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.dialog.hide();
        // The failed page is stopped and cleared so its partial content does not stay on screen.
        view.stopLoading();
        view.clearView();
    }
    
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        
        try {
            
            // A parse failure is only printed and never blocks the load below.
            UrlParamParser.parseParams(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = ProtocolUtils.getSessionedFullUrl(url);
        view.loadUrl(url);
        // True tells the WebView the click is handled, because the sessioned URL was already
        // loaded by hand.
        return true;
    }
}
