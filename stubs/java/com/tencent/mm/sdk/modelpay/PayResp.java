/*
 * Stand-in for the WeChat Open SDK (old package com.tencent.mm.sdk), which no registry serves.
 * Written from its callers in obvinor.com.cn.wxapi and apputils.WeixinShareUtil, with only the
 * members they use. Nothing is sent to WeChat: see openapi.WXApiStandIn.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** The answer to a PayReq, handed to the app's WXPayEntryActivity. */
public class PayResp extends BaseResp {
	public String prepayId;
	public String extData;

	@Override
	public int getType() {
		return PayReq.TYPE;
	}
}
