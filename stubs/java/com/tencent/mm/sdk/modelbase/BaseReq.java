/*
 * Stand-in for the WeChat Open SDK (old package com.tencent.mm.sdk), which no registry serves.
 * Written from its callers in obvinor.com.cn.wxapi and apputils.WeixinShareUtil, with only the
 * members they use. Nothing is sent to WeChat: see openapi.WXApiStandIn.
 */
package com.tencent.mm.sdk.modelbase;

/** A request to WeChat. */
public abstract class BaseReq {
	public String transaction;
	public String openId;

	/** The kind of request: 2 sends a message, 5 pays. */
	public abstract int getType();
}
