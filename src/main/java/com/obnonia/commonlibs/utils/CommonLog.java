package com.obnonia.commonlibs.utils;

import android.util.Log;

/**
 * The library's log: lines go to the Android log under the tag "commonlibs" unless one is given.
 */
public final class CommonLog {
	private static final String TAG = "commonlibs";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void v(String msg) {
		Log.v(TAG, msg);
	}

	public static void e(String msg, Exception e) {
		Log.e(TAG, msg, e);
	}
}
