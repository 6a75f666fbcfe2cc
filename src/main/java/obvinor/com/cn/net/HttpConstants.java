/*
 * Constants for the networking code. These include the status codes that AsyncStringTask compares
 * with BaseInfo.status and passes to listeners as failure types, and the charset used to decode
 * response bodies. There are also header names, the User-Agent string and the cookie-expiry marker
 * that HttpClientPostRequest uses.
 */
package obvinor.com.cn.net;

public class HttpConstants {
	//网络
	public static final int API_FAIL_TYPE_STATUS_1 = 1;
	public static final int API_FAIL_TYPE_STATUS_0 = 0;
	public static final int API_FAIL_TYPE_STATUS_10000 = 10000;
	/**
	 * These two are local codes, not server statuses: NULL for no response body, UNKNOW for an
	 * unparsed or unrecognised status.
	 */
	public static final int API_FAIL_TYPE_NULL = -1;
	public static final int API_FAIL_TYPE_UNKNOW = -2;

	
	
	// ^^^^^^^^^^^^^^^^^^^^^^^^ public constants ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^
	//全局
	public static final String ENCODING = "utf-8";
	public static final String CHANGE_LINE = "\r\n";
	
	//------------------------------------------------------------------------------------------
	//				网络 请求相关参数
	public static final String USER_AGENT = "User-Agent";
	/**
	 * Not final, so it can be replaced at runtime; clearing it stops the User-Agent header from
	 * being sent.
	 */
	public static String RAINBOW_DEFAULT_WEBVIEW_USER_AGENT = "Mozilla/5.0 (Linux; U; Android 2.2; en-us; sdk Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
	public static final String RAINBOW_CONSUMER = "rainbow_consumer";
	public static final String SEP_SHARP = "#";
	/**
	 * ANDROID is a compile-time constant and gets inlined, so this forward reference yields
	 * "android" rather than null. The result looks like
	 * "android#rainbow_consumer#<manufacturer>#<model>#<sdk>#<release>".
	 */
	public static final String RAINBOW_USER_AGENT = HttpConstants.ANDROID
			+ HttpConstants.SEP_SHARP + HttpConstants.RAINBOW_CONSUMER
			+ HttpConstants.SEP_SHARP
			+ android.os.Build.MANUFACTURER
			+ HttpConstants.SEP_SHARP + android.os.Build.MODEL
			+ HttpConstants.SEP_SHARP + android.os.Build.VERSION.SDK
			+ HttpConstants.SEP_SHARP + android.os.Build.VERSION.RELEASE;
	public static final String ANDROID = "android";
	
	public static final String COOKIE = "Cookie";
	public static final String SET_COOKIE = "Set-Cookie";
	/**
	 * HttpClientPostRequest cuts the saved cookie at this marker, so the attribute is stripped.
	 */
	public static String EXPIRES = "; expires=";

	public static final int SETP_LENGTH = 2;
	public static final int SAVA_SECOND = 0;
	public static final int SAVA_FIRST = 1;

}
