/*
 * Routes link clicks in the general WebView screen. The URL's parameter string is parsed as JSON.
 * Depending on the page path the URL contains, it becomes a native action: dialing, a buy-now,
 * add-to-cart or coupon call through Asimo, or opening the app recommend or shake screen. The
 * activity and its mApiCounter are passed to each Asimo call. Links that start no action are
 * reloaded in the same view with session data from ProtocolUtils.getSessionedFullUrl, and the
 * activity's API view is shown while pages load.
 */
package obvinor.com.cn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.action.UrlParamParser;
import obvinor.com.cn.action.message.GoodsBuyMessage;
import obvinor.com.cn.action.message.ShakeMessage;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.html5.clazz.AddGoodsToCart;
import obvinor.com.cn.html5.clazz.ApplyCoupon;
import obvinor.com.cn.html5.clazz.ConfirmBuyBean;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;

final class WebViewActivityClient extends WebViewClient{
	
	final WebViewActivity activity;
	
    private WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
    }

    WebViewActivityClient(WebViewActivity activity, byte b) {
        this(activity);
    }
    
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.mApiUI.dismissApiView();
    }
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.mApiUI.showApiView();
    }
	
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.mApiUI.dismissApiView();
        view.stopLoading();
        view.clearView();
    }
    
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        
        // param stays null if parseParams throws, which sends every branch below past its JSON
        // handling.
        String param = null;
		try {
		    
			param = UrlParamParser.parseParams(url);
		} catch (Exception e) {
		    
			e.printStackTrace();
		}
		// tel: links go to the system dialer instead of the WebView. ACTION_DIAL only fills in the
		// number and does not place the call.
		if (url.startsWith("tel:")) {
		    
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url)); 
			activity.startActivity(intent);
			return true;
		} else if (
		        url.contains("http://app.store.example/v1/page/order")) {
		    // 确认购买
		    if (param != null) {
		        
		        // The parsed bean is kept on the activity in mConfirmBuyBean, replacing any
		        // earlier one.
		        activity.mConfirmBuyBean = NetUtils.parseJson(ConfirmBuyBean.class, param);
		        // Only actionid "003" starts the buy-now call, and clientaction is not checked in
		        // this branch.
		        if (activity.mConfirmBuyBean != null && activity.mConfirmBuyBean.actionid.equals("003")) {
		            
		            HashMap<String, String> params = new HashMap<String, String>();
		            params.put("bu_goods_id", activity.mConfirmBuyBean.params.bu_goods_id);
		            params.put("sku_id", activity.mConfirmBuyBean.params.sku_id);
		            params.put("total", activity.mConfirmBuyBean.params.total);
		            
		            Asimo.v1_order_buy_now(params, activity.mApiCounter, activity);
		            return true;
		        }
		    }
		    // An order URL that does not match returns false here instead of falling through to
		    // the reload at the end. The WebView then loads it itself, without session data.
		    return false;
		} else if (url.contains("http://app.store.example/v1/page/cart")) {
		    // 加入购物车
		    if (param != null) {
		        
		        activity.mAddGoodsToCart = NetUtils.parseJson(AddGoodsToCart.class, param);
		        // Needs clientaction "1" and actionid "007". Any other message falls through to
		        // the sessioned reload.
		        if (activity.mAddGoodsToCart != null && activity.mAddGoodsToCart.clientaction.equals("1") && activity.mAddGoodsToCart.actionid.equals("007")) {
		            
		            HashMap<String, String> params = new HashMap<String, String>();
		            params.put("bu_goods_id", activity.mAddGoodsToCart.params.bu_goods_id);
		            params.put("total", activity.mAddGoodsToCart.params.total);
		            // The user id comes from stored preferences, not from the page message.
		            params.put("u_id", AppPrefs.getUserId(activity));
		            params.put("skuid", activity.mAddGoodsToCart.params.skuid);
		            Asimo.v1_cart_goods_add(params, activity.mApiCounter, activity);
		            return true;
		        }
		    }
		} else if (url.contains("http://app.store.example/page/page/active_info")) {
		    // 优惠券
		    if (param != null) {
		        
		        activity.mApplyCoupon = NetUtils.parseJson(ApplyCoupon.class, param);
		        // Only clientaction "1" with actionid "013" applies the coupon, sending the
		        // message's aid as active_id.
		        if (activity.mApplyCoupon != null && activity.mApplyCoupon.clientaction.equals("1") && activity.mApplyCoupon.actionid.equals("013")) {
		            
		            HashMap<String, String> params = new HashMap<String, String>();
		            params.put("active_id", activity.mApplyCoupon.params.aid);
		            
		            Asimo.v1_coupon_apply(params, activity.mApiCounter, activity);
		            return true;
		        }
		    }
		} else if (url.contains("http://app.store.example/page/page/about")) {
		    if (param != null) {
		        
	            GoodsBuyMessage message = NetUtils.parseJson(GoodsBuyMessage.class, param);
	            // Only clientaction is checked here. A match opens the app recommend screen with
	            // the localized recommend title and the message's az value as its url.
	            if (message != null && message.clientaction.equals("1")) {
	                
	                Bundle extras = new Bundle();
	                extras.putString("title", activity.getString(R.string.app_recommend));
	                extras.putString("url", message.params.az);
	                Navigator.openAppRecommend(activity, extras);
	                return true;
	            }
	        }
		} else {
			// Any other URL with a param is consumed here. It opens the shake screen only when
			// actionid is "021", but returns true either way, so a param with actionid "005" loads
			// nothing and does nothing.
			if (param != null) {
				ShakeMessage shakeInfo = NetUtils.parseJson(ShakeMessage.class, param);
				
				// Putting the constant first keeps a null actionid from throwing.
				if (shakeInfo != null && "021".equals(shakeInfo.actionid)) {
					Bundle extras = new Bundle();
					extras.putString("id", shakeInfo.params.id);
					extras.putString("shake_id", shakeInfo.params.shake_id);
					Navigator.openShake(activity, extras);
				}
				return true;
			}
		}
		
		// Reached when a cart, coupon or about URL gives no matching message, or when any other
		// URL has no param. The URL is then reloaded here with session data added.
		url = ProtocolUtils.getSessionedFullUrl(url);
		view.loadUrl(url);
        return true;
    }
}
