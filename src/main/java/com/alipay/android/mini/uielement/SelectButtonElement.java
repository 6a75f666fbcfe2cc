/*
 * Renders a UI element as a list of choices in a frame that also holds a mask view. fromJson
 * splits the JSON array value into parallel labels and values lists, and LabelAdapter shows the
 * labels. SelectItemClickListener stores the tapped row's value in selectedValue and fires the
 * element's action, and toJson writes selectedValue under the element's name.
 * SelectListScrollListener toggles the mask as the list scrolls.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;
import core.AppContextHolder;
import app.image2.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectButtonElement extends UiElement
{

	/**
	 * Display texts, index-aligned with values; both stay null until fromJson sees a non-null
	 * array value.
	 */
	List labels;
	List values;
	private View container;
	ListView listView;
	/**
	 * Value of the last tapped row; it is null until a row is tapped.
	 */
	String selectedValue;

	@Override
	protected void bindView(final Activity activity, final View view) throws AppErrorException
	{
		bindContainer(activity, (FrameLayout) view);
	}

	@Override
	public void fromJson(final JSONObject jsonObject)
	{
		super.fromJson(jsonObject);
		// The value must be a JSONArray of objects with text and val keys; a missing key becomes
		// an empty string through optString.
		final JSONArray itemsObj = this.getValue() == null ? null : (JSONArray) this.getValue();
		if (itemsObj != null)
		{
			values = new ArrayList();
			labels = new ArrayList();
			for (int i = 0; i < itemsObj.length(); i++)
			{
				final JSONObject item = itemsObj.optJSONObject(i);
				labels.add(item.optString("text"));
				values.add(item.optString("val"));
			}
		}
	}

	@Override
	public JSONObject toJson()
	{
		final JSONObject json = getParamsJson();
		try
		{
			json.put(this.getName(), selectedValue);
		}
		catch (JSONException e)
		{
			LogUtil.printException(e);
		}
		return json;
	}

	@Override
	protected int getLayoutId()
	{
		return ResourceUtil.getLayoutId("mini_ui_select_button");
	}

	@Override
	public int getId()
	{
		final View v = listView;
		ElementFactory.assignId(v);
		return v != null ? v.getId() : 0;
	}

	protected void bindContainer(final Activity activity, final FrameLayout container) throws AppErrorException
	{
		this.container = container;
		this.listView = (ListView) this.container.findViewById(ResourceUtil.getViewId("mini_list"));

		final View mask = this.container.findViewById(ResourceUtil.getViewId("mini_list_mask"));

		this.listView.setOnScrollListener(new SelectListScrollListener(this, mask));
		final LabelAdapter adpter = new LabelAdapter();
		this.listView.setAdapter(adpter);
		this.listView.setOnItemClickListener(new SelectItemClickListener(this));

		this.listView.setBackgroundResource(ResourceUtil.getDrawableId("mini_list_coner_bg"));

		final int rowHeight = activity.getResources().getDimensionPixelSize(ResourceUtil.getDimenId("msp_dimen_40"));
		// The list height is one fixed row height per label: with 3 labels and an 80 px row it is
		// 240 px, and with no labels it is 0.
		final int listHeight = rowHeight * (labels != null ? labels.size() : 0);

		// The default value is read from the parent element, not from this one.
		final String defaultLabel = this.getParent().getDefaultValue();

		// The mask is hidden when the parent has no default value, or when the list height does
		// not exceed the measured width of that text. Otherwise it starts visible and the scroll
		// listener takes over.
		if (TextUtils.isEmpty(defaultLabel) || listHeight <= KeyboardUtil.measureTextWidth(defaultLabel, activity))
		{
			mask.setVisibility(View.GONE);
		}
		else
		{
			mask.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		listView = null;
	}

	private class LabelAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return SelectButtonElement.this.labels != null ? SelectButtonElement.this.labels.size() : 0;
		}

		@Override
		public Object getItem(final int position)
		{
			return getLabel(position);
		}

		public String getLabel(final int index)
		{
			// Returns null for an index past the end or when there are no labels.
			return SelectButtonElement.this.labels != null && index < SelectButtonElement.this.labels.size() ? (String) SelectButtonElement.this.labels
					.get(index) : null;

		}

		@Override
		public long getItemId(final int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent)
		{
			if (convertView == null)
			{
				// Rows are inflated only when no recycled convertView is passed in; each position
				// then sets just the text and size.
				final LayoutInflater inflater = LayoutInflater.from(AppContextHolder.get().getContext());
				convertView = inflater.inflate(ResourceUtil.getLayoutId("mini_ui_select_button_item"), null);
			}

			final TextView textView = (TextView) convertView.findViewById(ResourceUtil.getViewId("mini_select_button_text"));
			textView.setText(getLabel(position));
			textView.setTextSize(getFontSize());
			return convertView;
		}
	}
}
