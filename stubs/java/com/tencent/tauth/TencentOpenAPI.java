/*
 * Stand-in for the QQ / Tencent Open SDK (com.tencent.tauth), which no registry serves. Written
 * from its callers (activity.sns_qq.SnsQQActivity, activity.regist.ThirdLoginActivity,
 * apputils.QQAuthorize), with only the members they use. Sign-in is not rebuilt: the stand-in
 * answers through the callbacks the app implements, with the values of the request only.
 */
package com.tencent.tauth;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.http.Callback;

/**
 * The old API's openid and user-info look-ups. QQ's servers are not rebuilt: each call answers,
 * on the main thread, through callback.onFail.
 */
public final class TencentOpenAPI {

	private TencentOpenAPI() {
	}

	public static void openid(String accessToken, Callback callback) {
		fail(callback, "openid");
	}

	public static void userInfo(String accessToken, String appId, String openId, Callback callback) {
		fail(callback, "userInfo");
	}

	private static void fail(final Callback callback, final String call) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFail(-1, call + ": QQ is not reachable from this stand-in");
			}
		});
	}
}
