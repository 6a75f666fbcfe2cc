/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.uielement.UIElement.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

import action.ActionEvent;

public abstract class UIElement {
	public static class Style {
		public String getMaxHeight() {
			return null;
		}
	}

	protected String name;
	protected Object value;
	protected float textSize;
	protected String color;
	protected String hint;
	protected String defaultValue;
	protected String image;
	protected Style style;
	protected ElementAction onClickAction;
	boolean rendered;

	static void onFirstLayout(UIElement element) {
	}

	protected abstract void bindView(Activity activity, View view);

	protected abstract int getLayoutId();

	public abstract int getViewId();

	public abstract JSONObject toJson();

	public void parseAttributes(JSONObject json) {
	}

	public ElementAction getAction() {
		return null;
	}

	public JSONObject getParamsJson() {
		return new JSONObject();
	}

	public float getTextSize() {
		return textSize;
	}

	public void dispatchEvent(Object sender, ActionEvent event) {
	}

	protected void fireOnLoad() {
	}

	public void flush() {
	}

	public void reset() {
	}

	public void release() {
	}
}
