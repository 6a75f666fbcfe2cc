/*
 * Shows the names of FloorData entries as text cells in a grid, one cell per list element, reusing
 * recycled cells through a ViewHelper held in the view tag.
 */
package obvinor.com.cn.activity.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.FloorList;

public class GridViewAdapter extends BaseAdapter {
	
	Context context;
	List<FloorList.Data.FloorData> classifyList;
	
	public GridViewAdapter(Context context, List<FloorList.Data.FloorData> list) {
		super();
		// A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null
		// list is kept as the same object rather than copied.
		if(list != null) {
			classifyList = list;
		} else {
			classifyList = new ArrayList<FloorList.Data.FloorData>();
		}
		this.context = context;
	}
	

	@Override
	public int getCount() {
		return classifyList.size();
	}

	@Override
	public Object getItem(int position) {
		return classifyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_classify_interior, parent, false);
			viewHelper = new ViewHelper();
			viewHelper.classityView = (TextView) convertView
					.findViewById(R.id.txt1);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		// The name is rebound on every call, recycled or not, so a reused cell never keeps the
		// previous entry's text.
		viewHelper.classityView.setText(classifyList.get(position).name);

		return convertView;
	}

	class ViewHelper {
		public TextView classityView;
	}
	
}
