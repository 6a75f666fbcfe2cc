/*
 * Holds private constants for Sina Weibo OAuth: app key, app secret and redirect address.
 */
package obvinor.com.cn.apputils;

public class SinaAuthorize {

	private final static String APP_KEY ="YOUR_SINA_APP_KEY";
	private final static String APP_SECRET= "YOUR_SINA_APP_SECRET";
	private final static String REDIRECT_URL= "https://api.weibo.com/oauth2/default.html";
}
