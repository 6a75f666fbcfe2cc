/*
 * Renders a UI element as an Android Button: bindView casts the inflated view and copies the
 * element's value, font size and optional colour onto it. It reports id 0 and serialises only its
 * parameter JSON, so it adds no user input to the submitted data.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;
import app.image2.KeyboardUtil;

import org.json.JSONObject;

public class ButtonElement extends UiElement
{
	@Override
	protected void bindView(final Activity activity, final View view) throws AppErrorException
	{
		this.bindButton(activity, (Button) view);
	}
	
	protected ButtonElement()
	{
	}

	@Override
	protected int getLayoutId()
	{
		return ResourceUtil.getLayoutId("mini_ui_button");
	}
	
	@Override
	public int getId()
	{
	    return 0;
	}

	protected void bindButton(final Activity activity, final Button button)
	{
		if (this.getValue() != null)
		{
		    button.setText(this.getValue().toString());
		}
		
		button.setTextSize(this.getFontSize());
		
		// An empty colour keeps the button's default text colour; a colour that fails to parse is
		// logged and ignored.
		if (!TextUtils.isEmpty(this.getColor2()))
		{
			try
			{
				button.setTextColor(KeyboardUtil.parseColor(getColor2()));
			}
			catch (Exception e)
			{
				LogUtil.printException(e);
			}
		}
	}
	
	@Override
	public JSONObject toJson()
	{
	    return this.getParamsJson();
	}
	
	@Override
	public void reset()
	{
	    super.reset();
	}
}
