/*
 * Static holder for one application Context, which initialContext must set before the other
 * methods run, since they dereference it.
 */
package com.download.util;

import android.content.Context;

public class ContextHolder {
	private static Context mContext;
	
	public static void initialContext(Context cx) {
		mContext = cx;
	}
	
	public static Context getCon() {
		return mContext;
	}
	public static String getFilesDirPath() {
	    return mContext.getFilesDir().getAbsolutePath();
	}
	
	public static String getCacheDirPath() {
	    return mContext.getCacheDir().getAbsolutePath();
	}
	
}
