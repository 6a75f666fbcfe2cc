/*
 * Pulls a link's JSON payload: URL-decodes the link and returns the text after the first marker,
 * or null on bad encoding or when nothing follows the marker.
 */
package obvinor.com.cn.html5;

import java.net.URLDecoder;

public class Html5Utils {
	private static final String XNAME = "Html5Utils";

	public static String parseUrl(String url) {
		String DUrl;
		try {
			DUrl = URLDecoder.decode(url);
		} catch (IllegalArgumentException e) {
			return null;
		}
		if (DUrl.contains(Html5Constants.JSONSPLIT)) {
			String[] split = DUrl.split(Html5Constants.JSONSPLIT);
			if (split.length > 1)
				return split[1];
		}
		return null;
	}

}
