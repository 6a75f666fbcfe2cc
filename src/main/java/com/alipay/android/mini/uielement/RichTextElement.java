package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;
import app.image2.KeyboardUtil;

import org.json.JSONObject;

/**
 * Read-only text element. It keeps no view, so it has no id, and it submits only its base
 * parameters.
 */
public class RichTextElement extends UiElement
{
	@Override
	protected void bindView(final Activity activity, final View view) throws AppErrorException
	{
		this.bindTextView(activity, (TextView) view);
	}

	protected RichTextElement()
	{
	}

	@Override
	protected int getLayoutId()
	{
		return ResourceUtil.getLayoutId("mini_ui_richtext");
	}

	@Override
	public int getId()
	{
		// Always 0, because no view is kept that could be given an id.
		return 0;
	}

	protected void bindTextView(final Activity activity, final TextView textView)
	{
		if (this.getValue() != null)
		{
			textView.setText(this.getValue().toString());
		}
		textView.setTextSize(this.getFontSize());
		// A color that fails to parse is logged, and the text keeps the color from its layout.
		if (!TextUtils.isEmpty(this.getColor2()))
		{
			try
			{
				textView.setTextColor(KeyboardUtil.parseColor(getColor2()));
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
