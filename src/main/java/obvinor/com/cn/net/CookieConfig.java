package obvinor.com.cn.net;

/**
 * 给WebView的cookie和服务器地址.
 */
public class CookieConfig {
	public static String cookie = null;
	public static String serverAddress = null;
}
