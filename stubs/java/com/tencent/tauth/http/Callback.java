/*
 * Stand-in for the QQ / Tencent Open SDK (com.tencent.tauth), which no registry serves. Written
 * from its callers (activity.sns_qq.SnsQQActivity, activity.regist.ThirdLoginActivity,
 * apputils.QQAuthorize), with only the members they use. Sign-in is not rebuilt: the stand-in
 * answers through the callbacks the app implements, with the values of the request only.
 */
package com.tencent.tauth.http;

/** Receives the answer of a TencentOpenAPI call. */
public interface Callback {
	void onSuccess(Object result);

	void onFail(int ret, String msg);
}
