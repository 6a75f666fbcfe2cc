package obvinor.com.cn.net;

/**
 * 服务器地址.
 */
public class CookieConfig {
	public static String serverAddress = null;
}
