/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.uielement.ImageElement.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ImageElement extends UiElement {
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

	void applyPadding() {
	}
}
