/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.model.Request.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.model;

import org.json.JSONObject;

import app.flow.ResponseInfo;
import page.WindowType;

public class Request {
	public String extraInfo;
	public WindowType windowType;
	public String url;
	private JSONObject params;

	public Request(String target, JSONObject extras, JSONObject pageExtras, ResponseInfo response, String method) {
	}

	public void setParams(JSONObject params) {
		this.params = params;
	}
}
