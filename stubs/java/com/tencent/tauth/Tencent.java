/*
 * Stand-in for the QQ / Tencent Open SDK (com.tencent.tauth), which no registry serves. Written
 * from its callers (activity.sns_qq.SnsQQActivity, activity.regist.ThirdLoginActivity,
 * apputils.QQAuthorize), with only the members they use. Sign-in is not rebuilt: the stand-in
 * answers through the callbacks the app implements, with the values of the request only.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QQ sign-in session of one app id. login answers, on the main thread, through
 * listener.onComplete with the request's app id and scope, and no openid or access token: no
 * session is opened.
 */
public class Tencent {

	private final String appId;
	private String openId;
	private String accessToken;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return openId != null && accessToken != null;
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		final JSONObject response = new JSONObject();
		try {
			response.put("appid", appId);
			response.put("scope", scope);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
		return 0;
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
	}
}
