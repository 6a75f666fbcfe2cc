/*
 * Drives the DM detail WebView. The activity's API view is shown while a page loads and dismissed
 * when it finishes or fails. A clicked goods-info link that carries a matching JSON message opens
 * the native goods detail screen instead. Every other link is left for the WebView to load
 * unchanged.
 */
package obvinor.com.cn.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import obvinor.com.cn.action.UrlParamParser;
import obvinor.com.cn.action.message.GoodsTypeMessage;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.clazz.GoodsList;

final class DMDetailWebViewClient extends WebViewClient {

    final DMDetailActivity activity;
    private DMDetailWebViewClient(DMDetailActivity activity) {
        this.activity = activity;
    }

    DMDetailWebViewClient(DMDetailActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.mApiUI.dismissApiView();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.mApiUI.showApiView();
    }

    @Override
    public void onReceivedError(WebView view,int errorCode,String description,String failingUrl){
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.mApiUI.dismissApiView();
        view.stopLoading();
        view.clearView();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // param stays null if parseParams throws.
        String param = null;
        try {
            param = UrlParamParser.parseParams(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url.contains("http://app.store.example/v1/page/goods_info")) {

            // The parameter string is read as JSON into a GoodsTypeMessage. Only clientaction "1"
            // with actionid "001" is handled natively.
            GoodsTypeMessage message = NetUtils.parseJson(GoodsTypeMessage.class, param);
            if (message != null && message.clientaction.equals("1") && message.actionid.equals("001")) {

                // Data is an inner class of GoodsList, so an enclosing GoodsList is created just
                // to build it. Only id and is_sell are filled in from the message.
                GoodsList.Data data = new GoodsList().new Data();
                data.id = message.params.bu_goods_id;
                data.is_sell = message.params.type;
                Bundle extra = new Bundle();
                extra.putSerializable("goods_detail_param", data);
                Navigator.openGoodsDetail(activity, extra);
                // True stops the WebView from also loading the goods page.
                return true;
            }
        }
        // Links that do not match return false, so the WebView loads them as they are.
        return false;
    }
}
