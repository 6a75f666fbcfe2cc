/*
 * Holds compile-time debug and feature switches, where only UMENG is true, plus mutable static
 * state shared across the app: an Activity reference, the last account uid and the IM status and
 * message.
 */
package obvinor.com.cn.global;

import android.app.Activity;

public class Global 
{
	
	/**
	 * Because these are static final booleans, javac drops code guarded by the false ones.
	 */
	public static final boolean COOKIE_DBG = false;
	public static final boolean DBG = false;
	public static final boolean DBG_FILE = false;
	public static final boolean DBG_IM = false;
	public static final boolean UMENG = true;
	public static final boolean USE_WEEK_OUTPUT = false;
	public static final boolean XMPP_DBG = false;
	public static final boolean OPTIMIZE_IM = false;
	public static Activity sGlobalActivity= null;
	public static String sLastAccountUid = null;
	public static String sUserImStatus = AppConstants.IM_STATUS_CAN_USE;
	public static String sUserImForbidenMsg = "";
	
}
