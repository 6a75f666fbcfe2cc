/*
 * Renders a UI element as a clickable text link. fromJson also reads an onclick action, and
 * bindTextView keeps the view, forces wrap-content width, sets the text (optionally underlined)
 * and size, and attaches a LinkClickListener. reset drops the kept view, so getId falls back to 0.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.ResourceUtil;

import org.json.JSONObject;

public class LinkElement extends UiElement
{

	private TextView textView = null;
	/**
	 * Action parsed from the onclick key; LinkClickListener prefers it to getAction().
	 */
	ActionInfo clickAction;

	@Override
	protected void bindView(final Activity activity, final View view) throws AppErrorException
	{
		this.bindTextView(activity, (TextView) view);
	}

	@Override
	public void fromJson(final JSONObject jsonObject)
	{
		super.fromJson(jsonObject);
		clickAction = ActionInfo.parse(jsonObject, "onclick");
	}

	@Override
	protected int getLayoutId()
	{
		return ResourceUtil.getLayoutId("mini_ui_link");
	}

	@Override
	public int getId()
	{
		if (textView != null)
		{
			// Makes sure the view has an id before it is read, which is only possible once
			// bindTextView has stored the view.
			ElementFactory.assignId(textView);
			return textView.getId();
		}
		return 0;
	}

	protected void bindTextView(Activity activity, TextView textView)
	{
		this.textView = textView;

		final ViewGroup.LayoutParams lp = this.textView.getLayoutParams();
		if (lp != null)
		{
			lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		if (this.getValue() != null)
		{
		    if (isUnderlined())
		    {
		        // Wrapping the value in u tags and parsing it as HTML draws the underline, so any
		        // markup in the value itself is parsed as well.
		        textView.setText(Html.fromHtml("<u>" + getValue().toString() + "</u>"));
		    }
		    else
		    {
		        textView.setText(getValue().toString());
		    }
		}
		textView.setTextSize(this.getFontSize());

		textView.setOnClickListener(new LinkClickListener(this));
	}

	@Override
	public JSONObject toJson()
	{
		return getParamsJson();
	}

	@Override
	public void reset()
	{
		super.reset();
		textView = null;
	}
}
