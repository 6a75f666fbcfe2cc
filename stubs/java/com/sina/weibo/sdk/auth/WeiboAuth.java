/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves. Written from its
 * callers (wxapi.WXEntryActivity, activity.regist.ThirdLoginActivity, ThirdLoginWeiboListener),
 * with only the members they use. Sign-in and share are not rebuilt: the stand-in answers through
 * the callbacks the app implements, with the values of the request.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Weibo sign-in of one app key. anthorize (the SDK's own spelling) answers, on the main thread,
 * through listener.onComplete with the request's app key, redirect URL and scope, and no uid or
 * access token.
 */
public class WeiboAuth {

	private final String appKey;
	private final String redirectUrl;
	private final String scope;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public void anthorize(final WeiboAuthListener listener) {
		final Bundle values = new Bundle();
		values.putString("app_key", appKey);
		values.putString("redirect_uri", redirectUrl);
		values.putString("scope", scope);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}
