/*
 * Stand-in for the WeChat Open SDK (old package com.tencent.mm.sdk), which no registry serves.
 * Written from its callers in obvinor.com.cn.wxapi and apputils.WeixinShareUtil, with only the
 * members they use. Nothing is sent to WeChat: see openapi.WXApiStandIn.
 */
package com.tencent.mm.sdk.modelmsg;

/** A message to share: a web page with title, description and thumbnail. */
public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public WXWebpageObject mediaObject;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
