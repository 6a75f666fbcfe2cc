/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.model.PageConfig.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.model;

import org.json.JSONObject;

public class PageConfig {

	public JSONObject params;
	public String target;
	public String method;
	public String extraInfo;
	public long showTime;
	public String sourceTag;
	public String pageTag;
	public String requestMode;
	public String actionName;
	public Request request;
	public final Action actionInfo = new Action();
	public final Message message = new Message();

	public boolean isShowWindow() {
		return false;
	}

	public String getResult() {
		return null;
	}

	public static class Action {
		public String name;

		public void setParams(JSONObject params) {
		}
	}

	public static class Message {
		public String text;

		public void setText(String text) {
			this.text = text;
		}
	}
}
