/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.util.JsonUtil2.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil2 {

	/* Puts the keys of the second object into the first; either may be null. */
	public static JSONObject merge(JSONObject target, JSONObject source) {
		if (target == null) {
			target = new JSONObject();
		}
		if (source != null) {
			Iterator<String> keys = source.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				try {
					target.put(key, source.opt(key));
				} catch (JSONException e) {
					// a key of a JSONObject is never null
				}
			}
		}
		return target;
	}
}
