/*
 * Stand-in for the WeChat Open SDK (old package com.tencent.mm.sdk), which no registry serves.
 * Written from its callers in obvinor.com.cn.wxapi and apputils.WeixinShareUtil, with only the
 * members they use. Nothing is sent to WeChat: see openapi.WXApiStandIn.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's handle on WeChat. */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	int getWXAppSupportAPI();

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
