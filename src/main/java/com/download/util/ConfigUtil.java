/*
 * Records whether the app is debuggable so isDebug() can report it. isDebug() stays false until
 * initial() runs, and initial() needs ContextHolder to be set first.
 */
package com.download.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ConfigUtil {
	
	static boolean mSwitch;
	
	public static void initial() { 
		try {
			ApplicationInfo info = ContextHolder.getCon().getPackageManager().getApplicationInfo(ContextHolder.getCon().getPackageName(), 16384);
			// flag 2: application is debuggable
			if((info.flags & 2) != 0 ) {
				mSwitch = true;
			} 
		} catch (PackageManager.NameNotFoundException e) {
			mSwitch = false;
		}
	}

	
	public static boolean isDebug() {
		return mSwitch;
	}
}
