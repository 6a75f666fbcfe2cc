/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.widget.MiniLabelInput.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MiniLabelInput extends RelativeLayout {

	public EditText editText;
	private TextView label;

	public MiniLabelInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		editText = new EditText(context);
		label = new TextView(context);
	}

	public EditText getEditText() {
		return editText;
	}

	public TextView getTextView() {
		return label;
	}

	public String getText() {
		return editText.getText().toString();
	}

	void onTextCleared() {
	}

	public void setLabel(String label) {
	}

	public void setHint(String hint) {
	}

	public void setInputText(String text) {
	}

	public void setLabelColor(int color) {
	}

	public void setTextColor(int color) {
	}

	public void setPasswordType(boolean password) {
	}

	public void setPasswordStyle() {
	}

	public void setPasswordHidden() {
	}

	public void resetInput() {
	}

	public void addTextWatcher(TextWatcher watcher) {
	}

	public void addTextChangedListener(TextWatcher watcher) {
	}

	public void showKeyboard() {
	}

	public void requestInputFocus() {
	}
}
