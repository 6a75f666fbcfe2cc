/*
 * Percent-decodes a URL and returns the text between the first #myrainbowparams# marker and any
 * next one, or null.
 */
package obvinor.com.cn.action;

import java.net.URLDecoder;

public final class UrlParamParser {
	public static String parseParams( String url ){
		String decodeurl = URLDecoder.decode(url);
		if( decodeurl.contains("#myrainbowparams#")){
			String[] split = decodeurl.split("#myrainbowparams#");
			if( split.length > 1){
				return split[1];
			}
		}
		return null;
	}
}
