/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.uielement.SmsInputElement.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import com.alipay.android.mini.widget.CustomEditText;

public class SmsInputElement extends UIElement {
	String tempValue;
	String rules;
	int tmpGroup;
	int readTime;
	String actionName;
	Activity activity;
	TextView textView;
	TextView tipView;
	CustomEditText input;

	@Override
	protected void bindView(Activity activity, View view) {
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public int getViewId() {
		return 0;
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	void processSms(String sms, boolean received) {
	}

	void startSmsWatch() {
	}

	void showClearButton(CustomEditText editText) {
	}

	void hideClearButton(CustomEditText editText) {
	}
}
