package obvinor.com.cn.net;

/**
 * WebView的user-agent.
 */
public class WebConfig {
	public static String userAgent = HttpConstants.RAINBOW_USER_AGENT;
}
