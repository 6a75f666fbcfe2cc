/*
 * Stand-in for the QQ / Tencent Open SDK (com.tencent.tauth), which no registry serves. Written
 * from its callers (activity.sns_qq.SnsQQActivity, activity.regist.ThirdLoginActivity,
 * apputils.QQAuthorize), with only the members they use. Sign-in is not rebuilt: the stand-in
 * answers through the callbacks the app implements, with the values of the request only.
 */
package com.tencent.tauth;

import org.json.JSONObject;

/** Receives the answer to Tencent.login. */
public interface IUiListener {
	void onComplete(JSONObject response);

	void onError(UiError error);

	void onCancel();
}
