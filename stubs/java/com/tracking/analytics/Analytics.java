/*
 * Stand-in for the analytics agent com.tracking.analytics.Analytics, which no registry serves. Written from its
 * callers, with only the members they use; each call goes to the served Umeng agent
 * (com.umeng.analytics.MobclickAgent), which has the same shape.
 */
package com.tracking.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class Analytics {

	private Analytics() {
	}

	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}
}
