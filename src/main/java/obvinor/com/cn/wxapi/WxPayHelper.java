/*
 * Copies an order's signed fields into a PayReq and sends it through the IWXAPI instance created
 * for the fixed appId. It also checks whether the installed app reports an API level at or above a
 * fixed minimum.
 */
package obvinor.com.cn.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WxPayHelper {
	public static String appId = "YOUR_WECHAT_APP_ID";
	private IWXAPI wxApi = null;
	
	public WxPayHelper(Context context){
		wxApi = WXAPIFactory.createWXAPI(context, appId);
	}
	
	public final void pay(WxPayOrder order){
		// A null order sends nothing.
		if(order != null){
			PayReq data = new PayReq();
			data.appId = appId;
			data.partnerId = order.getPartnerId();
			data.packageValue = order.getPackageValue();
			data.nonceStr = order.getNonceStr();
			data.prepayId = order.getPrepayId();
			data.timeStamp = order.getTimeStamp();
			data.sign = order.getSign();
			data.extData = "app data";
			
			wxApi.sendReq(data);
		}
	}
	
	public final boolean isPaySupported(){
		if(wxApi.getWXAppSupportAPI() >= 570425345){
			return true;
		}else{
			return false;
		}
	}
}
