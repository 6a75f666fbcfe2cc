/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.uielement.SimpleElement.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.alipay.android.app.exception.AppErrorException;

public abstract class SimpleElement extends UiElement {
	List<Object> children = new ArrayList<Object>();

	@Override
	protected void bindView(Activity activity, View view) throws AppErrorException {
	}

	protected void inflateInto(ViewGroup parent, Activity activity, boolean rendering) throws AppErrorException {
	}

	public void layoutContainer(ViewGroup container, Activity activity, boolean isPortrait) throws AppErrorException {
	}

	protected void applyAlignment(View container, View element, String align) {
	}

	public String getHeight() {
		return null;
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public int getId() {
		return 0;
	}
}
