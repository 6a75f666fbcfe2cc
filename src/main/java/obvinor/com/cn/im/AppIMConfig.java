package obvinor.com.cn.im;

import android.os.Build;
import android.text.TextUtils;

import im.config.IMConfig;

public class AppIMConfig
{
	
	public final static String VALUE_APPID 					= "001";
	
	public static final String VALUE_MYSTOREIM				= "im.app.example";
	
	public final static String VALUE_SESSIONID 				= "product_133414321_1334413";
	
	public static final String VALUE_ROLE_USER				="user";
	
	public final static String VALUE_NEEDNOTIFY 			= "server";
	
	public static final String VALUE_IMSERVER_ADDRESS		= "im.app.example";
	
	public static final int	   VALUE_IMSERVER_PORT		= 5222;

	/**
	 * Copies these values into the shared IMConfig statics. Call it before IMClient starts
	 * XMPPService, because that intent reads domain, app id, address and port from IMConfig.
	 */
	public static void setXMPPLibConfig()
	{
		IMConfig.VALUE_APPID 		 				= VALUE_APPID;
		IMConfig.VALUE_SESSIONID 					= VALUE_SESSIONID;
		IMConfig.VALUE_ROLE_USER 	 				= VALUE_ROLE_USER;
		IMConfig.VALUE_NEEDNOTIFY 	 				= VALUE_NEEDNOTIFY;
		IMConfig.VALUE_DOMAIN 		 				= "im.app.example";
		IMConfig.VALUE_IMSERVER_ADDRESS  			= VALUE_IMSERVER_ADDRESS;
		IMConfig.VALUE_IMSERVER_PORT   				= VALUE_IMSERVER_PORT;
		IMConfig.VALUE_IMLOGFILENAME   				= "consumer_xmpp_im-log.txt";
		// Runs last, so the device flag is set on top of the base values.
		deviceAdapter();
	}

	/**
	 * 部分设备需要适配
	 */
	private static void deviceAdapter()
	{
		String manufacture = Build.MANUFACTURER;
		// The manufacturer name is matched case-insensitively. An empty or null name skips the
		// check, and only a match turns on VALUE_NETREC_RECREATE_XMPPCONNECTION.
		if (!TextUtils.isEmpty(manufacture) && manufacture.toUpperCase().contains("XIAOMI"))
		{
			IMConfig.VALUE_NETREC_RECREATE_XMPPCONNECTION = true;
		}
	}

}
