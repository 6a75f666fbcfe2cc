/*
 * Renders a UI element as a RadioGroup built from a JSON object of label-to-value pairs.
 * bindRadioGroup creates one RadioButton per key, numbers the buttons 1, 2, 3 in key order, and
 * records each id's value in checkedValues. toJson then maps the checked button's id back to its
 * value under the element's name.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;
import app.image2.KeyboardUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioElement extends UiElement
{

	/**
	 * Maps each radio button id to the value submitted when that button is checked.
	 */
	private SparseArray checkedValues;
	private RadioGroup radioGroup;

	@Override
	protected void bindView(final Activity activity, final View view) throws AppErrorException
	{
		bindRadioGroup(activity, (RadioGroup) view);
	}

	@Override
	protected int getLayoutId()
	{
		return ResourceUtil.getLayoutId("mini_ui_radio");
	}

	@Override
	public int getId()
	{
		final View v = radioGroup;
		ElementFactory.assignId(v);
		return v != null ? v.getId() : 0;
	}

	protected void bindRadioGroup(final Activity activity, final RadioGroup radioGroup)
	{
		checkedValues = new SparseArray();
		this.radioGroup = radioGroup;

		// The value must be a JSONObject; a null value leaves the group with no buttons.
		final JSONObject itemsObj = this.getValue() == null ? null : (JSONObject) this.getValue();
		if (itemsObj != null)
		{
			final Iterator<String> it = itemsObj.keys();
			int index = 0;
			while (it.hasNext())
			{
				// Incremented before use, so ids start at 1: keys A and B get ids 1 and 2.
				index++;
				String key = it.next();
				String value = itemsObj.optString(key);
				final RadioButton radioButton = new RadioButton(activity);
				radioButton.setId(index);

				radioButton.setText(key);
				radioButton.setTextSize(this.getFontSize());
				if (!TextUtils.isEmpty(this.getColor2()))
				{
					try
					{
						radioButton.setTextColor(KeyboardUtil.parseColor(getColor2()));
					}
					catch (Exception e)
					{
						LogUtil.printException(e);
					}
				}
				radioGroup.addView(radioButton);
				checkedValues.put(index, value);
				// Matching uses the value, not the label, and a null default checks no button.
				if (value.equals(this.getDefaultValue()))
				{
					radioButton.setChecked(true);
				}
			}
		}
	}

	@Override
	public JSONObject toJson()
	{
		final JSONObject json = getParamsJson();

		try
		{
			// With no button checked, RadioGroup reports -1, which has no entry in checkedValues,
			// so the lookup yields null.
			json.put(this.getName(), checkedValues.get(radioGroup.getCheckedRadioButtonId()));
		}
		catch (JSONException e)
		{
			LogUtil.printException(e);
		}

		return json;
	}

	@Override
	public void reset()
	{
		super.reset();
		radioGroup = null;
	}
}
