/*
 * Holds process-wide mutable values: the current activity, token, platform code and page tag. The
 * activity and token start as null.
 */
package obvinor.com.cn.app;

import android.app.Activity;

public final class AppGlobals {
	
	public static Activity currentActivity;
	
	public static String token;
	
	public static String platform = "1";
	
	public static String pageTag = "";
	
	static{
		currentActivity = null;
		token = null;
	}

}
