/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.util.RequestFactory.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.util;

import org.json.JSONObject;

import app.flow.ResponseInfo;
import com.alipay.android.app.model.Request;

public class RequestFactory {
	public static Request create(ResponseInfo response, String resultData, JSONObject extraParams) {
		return new Request(null, null, extraParams, response, null);
	}
}
