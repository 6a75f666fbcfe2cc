package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

import core.PayCallback;

/**
 * <p>A single element of the page.
 * </p>
 *
 */
public interface Element extends PayCallback {

	/**
	 * Builds the element's view.
	 * 
	 * @param activity
	 * @param parent
	 */
	Object createView(Activity activity, ViewGroup parent, boolean rendering);

	/**
	 * Name under which the element's data is submitted.
	 * 
	 * @return
	 */
	String getName();

	/**
	 * Reads the element from its json description.
	 * 
	 * @param jsonObject
	 */
	void fromJson(JSONObject jsonObject);

	/**
	 * Data to submit for this element.
	 * 
	 * @return
	 */
	JSONObject toJson();

	/**
	 * View id of the element, or 0 if it has none.
	 * 
	 * @return
	 */
	int getId();

	/**
	 * UiElement returns true for both.
	 */
	boolean isInteractive();

	boolean isEditable();

	/**
	 * Sets the margins.
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	void setMargins2(int left, int top, int right, int bottom);

	/**
	 * UiElement ignores this callback.
	 */
	void onCallback(String requestName);
	
	/**
	 * For UiElement, the json "align" string, or "" if json gave none.
	 */
	String getAlign();
}
