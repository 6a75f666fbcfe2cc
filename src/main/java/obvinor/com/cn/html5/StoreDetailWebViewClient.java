/*
 * Routes links clicked in a store page WebView: shouldOverrideUrlLoading decodes the URL's JSON
 * payload, parses it into a bean chosen by URL and action id, stores it in mClazz, and calls
 * jumpTo, which casts mClazz back and hands it with a type key to the IWebJumpListener. Phone
 * links open the dialer, and a URL matching none of the three page prefixes goes to the listener
 * as a "Web" jump. Page loads show a loading view on start and dismiss it on finish or error.
 */
package obvinor.com.cn.html5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.appinterface.IWebJumpListener;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.html5.clazz.BaseBean;
import obvinor.com.cn.html5.clazz.DMDetail;
import obvinor.com.cn.html5.clazz.GoodsBean;
import obvinor.com.cn.html5.clazz.IMBean;
import obvinor.com.cn.html5.clazz.OnlineComment;
import obvinor.com.cn.net.NetUtils;

public class StoreDetailWebViewClient extends WebViewClient {
	private final String XNAME = "StoreDetailWebViewClient";
	private IWebJumpListener mListener;
	private Context mContext;
	/**
	 * Bean parsed for the current URL; jumpTo reads it, so it must hold the subclass matching the
	 * type passed there.
	 */
	private BaseBean mClazz;
	private IApiUI mApiUI;
	
	public StoreDetailWebViewClient(Context ctx ,IWebJumpListener listener) {
		this.mContext=ctx;
		this.mListener=listener;
		mApiUI=new ApiView(ctx);
	}
	
	/**
	 * Returns true when the app handled the URL, so the WebView does not load it; false lets the
	 * WebView load it normally.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean hasJump = false;
		String jsonString = Html5Utils.parseUrl(url);
		
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			mContext.startActivity(intent);
			hasJump = true;
			
		} else if (url.contains(Html5Constants.BU_GOODS_INFO_URL)) {
			// Goods links are forwarded only when clientaction is "1"; a null bean or any other
			// value returns false.
			mClazz = NetUtils.parseJson(GoodsBean.class, jsonString);
			if (mClazz == null) return hasJump;
			if (((GoodsBean)mClazz).clientaction.equals(Html5Constants.CLIENT_ACTION1)) {
				jumpTo(Html5Constants.BU_GOODS__DETAIL_TYPE);
				hasJump = true;
			}
			
		} else if (url.contains(Html5Constants.DM_DETAIL_URL)) {
			mClazz = NetUtils.parseJson(DMDetail.class, jsonString);
			if(mClazz == null) return hasJump;
			if (((DMDetail)mClazz).clientaction.equals(Html5Constants.CLIENT_ACTION1)) {
				jumpTo(Html5Constants.DM_DETAIL_TYPE);
				hasJump = true;
			}
			
		} else if (url.contains(Html5Constants.BU_STORE_URL)) {
			// Only this branch rejects a URL without a payload before parsing.
			if (jsonString == null) return hasJump;
			mClazz = NetUtils.parseJson(BaseBean.class, jsonString);
			if (mClazz == null) return hasJump;
			if (mClazz.clientaction.equals(Html5Constants.CLIENT_ACTION1)) {
				
				if (mClazz.actionid.equals(Html5Constants.MAP_ACTION_ID)) {
					jumpTo(Html5Constants.MAP_TYPE);
					hasJump = true;
				} else if (mClazz.actionid.equals(Html5Constants.TRAFFIC_ROUTE_ACTION_ID)) {
					jumpTo(Html5Constants.TRAFFIC_ROUTE_TYPE);
					hasJump = true;
				} else if (mClazz.actionid.equals(Html5Constants.ONLINE_COMMENT_ACTION_ID)) {
					// Reparsed as OnlineComment so the cast in jumpTo holds; if this parse yields
					// null, jumpTo returns without notifying, yet true is still returned.
					mClazz = NetUtils.parseJson(OnlineComment.class, jsonString);
					jumpTo(Html5Constants.ONLINE_COMMENT_TYPE);
					hasJump = true;	
				} else if (mClazz.actionid.equals(Html5Constants.BU_CHAT_ACTION_ID)) {
					mClazz = NetUtils.parseJson(IMBean.class, jsonString);
					IMBean.Params params = null;
					String username = null;
					String bunick = null;
					String headUrl = null;
					if (mClazz != null) params = ((IMBean)mClazz).getParams();
					if(params!=null) {username = params.getId();bunick = params.getName();headUrl = params.getUrl();}
					// Chat needs id, name and url all non-empty; otherwise an alert is shown
					// instead, and true is returned either way so the page is not loaded.
					if(TextUtils.isEmpty(username) || TextUtils.isEmpty(bunick) || TextUtils.isEmpty(headUrl)){
						AppUtils.showSingleButtonAlertDialog(mContext, mContext.getString(R.string.no_cs));
					} else {
						jumpTo(Html5Constants.ONLINE_SERVICE_TYPE);
					}
					hasJump = true;
				}
			}
		} else {
			// Any other URL, ordinary links included, is wrapped with the URL itself as actionid
			// and sent to the listener as a "Web" jump rather than loaded here.
			mClazz = new BaseBean();
			mClazz.actionid = url;
			jumpTo(Html5Constants.TYPE_LOAD_ACTIVITY);
			hasJump = true;
		}
		return hasJump;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Hides the loading view, then stops the load and clears what the WebView shows.
		mApiUI.dismissApiView();
		view.stopLoading();
		view.clearView();  
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		mApiUI.dismissApiView();
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Paired with the dismiss calls in onPageFinished and onReceivedError.
		mApiUI.showApiView();
	}
	
	/**
	 * Casts mClazz by type, so a bean of the wrong subclass throws ClassCastException; goods and
	 * DM beans are passed on only when their actionid is "001" or "006".
	 */
	public void jumpTo(String type) {
		if (mClazz == null ) return;
		if (type.equals(Html5Constants.BU_GOODS__DETAIL_TYPE)) {
			GoodsBean gb = ((GoodsBean)mClazz);
			if (gb.actionid.equals(Html5Constants.GOODS_DETAIL_ACTION_ID)) 
				mListener.OnWebJumpListener(gb, type);
		} else if (type.equals(Html5Constants.DM_DETAIL_TYPE)) {
			DMDetail dm = ((DMDetail)mClazz);
			if (dm.actionid.equals(Html5Constants.DM_DETAIL_ACTION_ID)) 
				mListener.OnWebJumpListener(dm, type);
		} else if (type.equals(Html5Constants.MAP_TYPE)) {
			BaseBean bean = mClazz;
			mListener.OnWebJumpListener(bean, type);
		} else if (type.equals(Html5Constants.TRAFFIC_ROUTE_TYPE)) {
			BaseBean bean  = mClazz;
			mListener.OnWebJumpListener(bean, type);
		} else if (type.equals(Html5Constants.TYPE_LOAD_ACTIVITY)) {
			BaseBean bean  = mClazz;
			mListener.OnWebJumpListener(bean, type);
		} else if (type.equals(Html5Constants.ONLINE_COMMENT_TYPE)) {
			OnlineComment comment  = (OnlineComment)mClazz;
			mListener.OnWebJumpListener(comment, type);
		} else if(type.equals(Html5Constants.ONLINE_SERVICE_TYPE)){
			IMBean mbean  = (IMBean)mClazz;
			mListener.OnWebJumpListener(mbean, type);
		}
	}

	
}
