/*
 * Returns the value after key= in a URL's query, up to the next & or the end, or null when the key
 * is absent.
 */
package obvinor.com.cn.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlParamUtils {
	public static String getUrlParam(String key, String url) {
		Pattern p = Pattern.compile("(\\?|&)" + key + "=([^&]*)(&|$)");
		Matcher m = p.matcher(url);
		if (m.find()) {
			return m.group(2);
		} else {
			return null;
		}
	}
}
