/*
 * This wraps one WeChat API instance built with the shared appid, which both entry activities also
 * use. isPaySupported compares the installed app's reported API level against a fixed threshold.
 * topay copies the server-signed order fields into a PayReq and sends it, and the result comes
 * back through WXPayEntryActivity.
 */
package obvinor.com.cn.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinApi {

	/**
	 * 所拿到的appid
	 */
	public static String appid = "YOUR_WEIXIN_APP_ID";

	private IWXAPI mapi = null;

	/**
	 * 实例化api
	 * 
	 * @param context
	 */
	public WeiXinApi(Context context) {

		mapi = WXAPIFactory.createWXAPI(context, appid);


	}

	/**
	 * 判断是否有支付条件
	 * 
	 * @return
	 */
	public boolean isPaySupported() {
		// 支持支付的最低微信版本
		return mapi.getWXAppSupportAPI() >= 570425345;
	}

	/**
	 * topay
	 * 
	 * @param sign
	 */
	public void topay(WxPayOrder sign) {

		// A null order sends nothing and reports no error.
		if (sign != null) {
			PayReq req = new PayReq();
			req.appId = appid;
			req.partnerId = sign.getPartnerId();
			req.packageValue = sign.getPackageValue();
			req.nonceStr = sign.getNonceStr();
			req.prepayId = sign.getPrepayId();
			req.timeStamp = sign.getTimeStamp();
			req.sign = sign.getSign();
			req.extData = "app data"; // optional
			mapi.sendReq(req);
		}

	}
}
