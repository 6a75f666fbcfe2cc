/*
 * Adapter that shows a list of ChoiceItem entries as label rows, each using the item's icon as its
 * background and the item's text. The given list is copied when the adapter is built, so later
 * changes to the caller's list are not seen. getView recycles rows through a LabelViewHolder kept
 * in the view tag.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;

/**
 * @描述:标签选择列表所用到的适配器
 */
public final class LabelListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * The adapter's own copy of the entries; getCount, getItem and getView all read from this
	 * list.
	 */
	List<ChoiceItem> items = new ArrayList<ChoiceItem>();
	private Context context;

	public LabelListAdapter(Context context, List<ChoiceItem> list) {
		inflater = LayoutInflater.from(context);
		items.addAll(list);
		this.context = context;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position is also used as the id, so an item's id changes if the items are reordered.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChoiceItem item = items.get(position);
		LabelViewHolder holder;
		if (convertView == null) {
			holder = new LabelViewHolder();
			convertView = inflater.inflate(R.layout.labelitem, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.itemTextView);
			convertView.setTag(holder);
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}
		holder.label.setBackgroundResource(item.icon);
		holder.label.setText(item.text);
		// A zero in position leaves the text colour unchanged; any other value is used as a colour
		// resource id.
		if(item.position != 0)
			holder.label.setTextColor(context.getResources().getColor(item.position));
		return convertView;
	}
}
