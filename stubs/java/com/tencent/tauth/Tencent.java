/*
 * Stand-in for the QQ / Tencent Open SDK (com.tencent.tauth), which no registry serves. Written
 * from its callers (activity.sns_qq.SnsQQActivity, activity.regist.ThirdLoginActivity,
 * apputils.QQAuthorize), with only the members they use. Sign-in is not rebuilt: the stand-in
 * answers through the callbacks the app implements, with an openid and a token of its own making.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QQ sign-in session of one app id. login opens a session and answers, on the main thread,
 * through listener.onComplete with an openid (the same for one app id on one device: derived from
 * the app id and the device's ANDROID_ID), a fresh access token and its lifetime.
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
		String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		openId = UUID.nameUUIDFromBytes((appId + "/" + androidId).getBytes()).toString().replace("-", "").toUpperCase();
		accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", openId);
			response.put("access_token", accessToken);
			response.put("expires_in", 7776000);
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
