/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.uielement.EditTextElement.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

import com.alipay.android.mini.widget.CustomEditText;

public class EditTextElement extends UiElement {
	CustomEditText editText;
	TextView tipView;
	Context context;
	String smsTemplate;
	String smsRules;
	int templateGroup;
	int readTime;

	@Override
	protected void bindView(Activity activity, View view) {
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public int getId() {
		return 0;
	}

	public EditText getEditText() {
		return editText;
	}

	EditText getText() {
		return editText;
	}

	void processSms(String sms, boolean received) {
	}

	void finishReadSms() {
	}

	void showClearButton(CustomEditText editText) {
	}

	void hideClearButton(CustomEditText editText) {
	}
}
