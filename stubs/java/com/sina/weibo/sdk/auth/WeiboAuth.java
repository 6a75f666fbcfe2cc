/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves. Written from its
 * callers (wxapi.WXEntryActivity, activity.regist.ThirdLoginActivity, ThirdLoginWeiboListener),
 * with only the members they use. Sign-in and share are not rebuilt: the stand-in answers through
 * the callbacks the app implements, with a uid and a token of its own making.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

/**
 * Weibo sign-in of one app key. anthorize (the SDK's own spelling) answers, on the main thread,
 * through listener.onComplete with a numeric uid (the same for one app key on one device: derived
 * from the app key and the device's ANDROID_ID), a fresh access token and its lifetime.
 */
public class WeiboAuth {

	private final Context context;
	private final String appKey;
	private final String scope;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.context = context;
		this.appKey = appKey;
		this.scope = scope;
	}

	public void anthorize(final WeiboAuthListener listener) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		long id = UUID.nameUUIDFromBytes((appKey + "/" + androidId).getBytes()).getMostSignificantBits();
		final Bundle values = new Bundle();
		values.putString("uid", String.valueOf(1000000000L + Math.abs(id % 9000000000L)));
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", "157679999");
		values.putString("scope", scope);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}
