/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.uielement.ComponentBase.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public abstract class ComponentBase extends UIElement {
	protected abstract void createChildViews(ViewGroup parent, Activity activity, boolean inLayout);

	public abstract Object getContent();

	public abstract String getKey2();

	@Override
	protected void bindView(Activity activity, View view) {
	}

	@Override
	public int getViewId() {
		return 0;
	}

	@Override
	public JSONObject toJson() {
		return null;
	}
}
