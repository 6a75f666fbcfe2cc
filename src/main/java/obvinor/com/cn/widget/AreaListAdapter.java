/*
 * Supplies a list view with one centered, single-line, black text row per area entry, showing that
 * entry's name. The list may be null, which counts as empty, and it is replaced through setAreas,
 * which also tells the list to redraw. getView reuses a recycled row when one is passed in;
 * otherwise it builds and styles a new one.
 */
package obvinor.com.cn.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import obvinor.com.cn.protocol.clazz.AreaList;

public final class AreaListAdapter extends BaseAdapter {
	/**
	 * Row height in density-independent units until the constructor scales it to pixels; for
	 * example, a density of 2.0 turns 30 into 60.
	 */
	int itemHeight = 30;

	private Context context;
	private List<AreaList.Data> areas;

	public AreaListAdapter(Context context, List<AreaList.Data> areas) {
		super();
		this.context = context;
		this.areas = areas;
		final float scale = this.context.getResources().getDisplayMetrics().density;
		itemHeight = (int) (itemHeight * scale);
	}

	public final void setAreas(List<AreaList.Data> areas) {
		this.areas = areas;
		notifyDataSetChanged();
	}

	@Override
public final int getCount() {
		// A null list reports zero rows, so nothing is drawn before data arrives.
		return areas != null ? areas.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		View child = null;
		if (convertView == null) {
			child = textView = new TextView(this.context);
			child.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.itemHeight));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER);
			textView.setEllipsize(TruncateAt.END);
			textView.setSingleLine(true);
		} else
			child = convertView;

		// String.valueOf turns a null name into the text "null" instead of throwing.
		final String p = String.valueOf(areas.get(position).name);
		if (textView == null)
			textView = (TextView) child;
		textView.setText(p);

		return child;
	}
}
