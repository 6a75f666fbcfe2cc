/*
 * Click handler that passes the owning element's editText to KeyboardUtil.SoftInput.hide on every
 * click, whichever view was clicked.
 */
package com.alipay.android.mini.uielement;

import android.view.View;
import app.image2.KeyboardUtil;

class OwnerClickListener implements View.OnClickListener {
	final EditTextElement owner;

	OwnerClickListener(EditTextElement owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		KeyboardUtil.SoftInput.hide(owner.editText);
	}
}
