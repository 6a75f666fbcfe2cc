/*
 * Stand-in for the WeChat Open SDK (old package com.tencent.mm.sdk), which no registry serves.
 * Written from its callers in obvinor.com.cn.wxapi and apputils.WeixinShareUtil, with only the
 * members they use. Nothing is sent to WeChat: see openapi.WXApiStandIn.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** A WeChat Pay request, signed by the app's server. */
public class PayReq extends BaseReq {
	public static final int TYPE = 5;

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;

	@Override
	public int getType() {
		return TYPE;
	}
}
