package com.obnonia.commonlibs.utils;

/**
 * The HTTP layer's debug switch. While it is on, a request answers with the API string kept for
 * its URL and makes no network call. It is off in this build, where no such strings are kept.
 */
public final class DummyUtil {

	public static boolean isDebug() {
		return false;
	}

	public static String getApiString(String url) {
		return null;
	}
}
