/*
 * Builds request URLs by appending an API path to ProtocolConstants.SERVER_ADDRESS and, when
 * Storage holds a session id for the application, a session_id query parameter. It also converts
 * sizes to pixels and reads the message field of a JSON reply.
 */
package obvinor.com.cn.protocol;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.storage.Storage;

/**
 * 数据加工处理工具类
 *
 */
public class ProtocolUtils {

    private static final String XNAME = "ProtocolUtils";

    public static String getFullAddress(String apiname) {
    	String str;
    	// The version, register and login paths never get the session suffix, even when a session
    	// id is stored.
    	if(TextUtils.equals(apiname, ProtocolConstants.API_V1_VERSION)||TextUtils.equals(apiname, ProtocolConstants.API_V1_USER_REGISTER)||TextUtils.equals(apiname, ProtocolConstants.API_V1_USER_LOGIN)){
    		str = ProtocolConstants.SERVER_ADDRESS + apiname;
        	return str;
    	}
        if(!TextUtils.isEmpty(Storage.getSessionid(SzRaidBowApplication.getInstance()))){
        	// For example, id abc with /v1/address/list gives the path plus ?session_id=abc; a
        	// null or empty id skips the suffix.
        	str = ProtocolConstants.SERVER_ADDRESS + apiname + getApiSessionSuffix(Storage.getSessionid(SzRaidBowApplication.getInstance()));
        }else{
        	str = ProtocolConstants.SERVER_ADDRESS + apiname;
        }
        return str;
    }

    private static String getApiSessionSuffix(String sessionid) {
        String suffix = "?" + ProtocolConstants.SESSION_ID_EQUALS + sessionid;
        return suffix;
    }

    private static String getWebSessionSuffix(String sessionid) {
        String suffix =  ProtocolConstants.SESSION_ID_EQUALS + sessionid;
        return suffix;
    }

    public static String getSessionedFullUrl(String url) {
    	String suffix = getWebSessionSuffix(Storage.getSessionid(SzRaidBowApplication.getInstance()));
		// Joins with & if the url already has a query, otherwise with ?.
		return url.contains("?") ? (url + "&" + suffix) : (url + "?" + suffix);
	}

    // 把unit单位(TypedValue.COMPLEX_UNIT_*)的size换算成像素
    public static float getRawSize(int unit, float size, Context context) {
        return TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
    }

    public static String getApi0Message(String message) {
        BaseInfo info = NetUtils.parseJson(BaseInfo.class, message);
        return info.message;
    }
}
