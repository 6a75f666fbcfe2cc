/*
 * Shows brands grouped by letter in a list whose rows are either a header with the letter and a
 * brand total or a grid of brand icons, and tapping an icon opens that brand's detail screen.
 * Callers call addItem with a group's list and then addSeparatorItem, which marks the row just
 * added as a header and records the group name for that row and the next one. Every row reads the
 * one shared datas map that addItem fills, keyed by the group name for a header and by the name
 * plus "-value" for a grid.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.brand.BrandGridView;
import obvinor.com.cn.html5.clazz.BrandBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.protocol.clazz.BuShoppe;

public class BrandIconListAdapter extends BaseAdapter {
	Context mContext;
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
	private ArrayList<BuShoppe.Data> mData = new ArrayList<BuShoppe.Data>();
	/**
	 * Row indexes drawn as headers; getItemViewType checks this set for each position.
	 */
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
	/**
	 * Group name to header row index, read by getGroupPosition, which returns null for an unknown
	 * name.
	 */
	private HashMap<String,Integer> alphaIndexer = new HashMap<String, Integer>();
	/**
	 * Row index, stored as a decimal string, to group name; it holds both a header's index and the
	 * index of the grid row after it.
	 */
	private HashMap<String, String> position2Str = new HashMap<String, String>();
	private HashMap<String,List<BuShoppe.Data>> datas = new HashMap<String,List<BuShoppe.Data>>();
	/**
	 * Each addItem call appends a reference to the same datas map, so every row can see every
	 * group's list.
	 */
	private List<HashMap<String,List<BuShoppe.Data>>> mItem = new ArrayList<HashMap<String,List<BuShoppe.Data>>>();
	private String TAG = "BrandIconListAdapter";
	
	public BrandIconListAdapter(Context context) {
		mContext = context;
	}
	
	public Integer getGroupPosition(String groupname){
		Integer result = alphaIndexer.get(groupname);
		return result;
	}
	
	public String getGroupName(int position) {
		return position2Str.get("" + position);
	}
	
	public void addItem(String groupName, List<BuShoppe.Data> item) {
		// Null or empty lists add no row, but observers are still notified.
		if (item == null || item.size() <= 0) {
			
		} else {
			datas.put(groupName, item);
			mItem.add(datas);
		}
		notifyDataSetChanged();
	}

	public void addItem(String groupName, BuShoppe.Data item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	public void addSeparatorItem(String groupName, BuShoppe.Data item) {
		// Uses the index of the last row added, so it must follow the addItem call for that row;
		// with no rows yet it records -1.
		mSeparatorsSet.add(mItem.size() - 1);
		alphaIndexer.put(groupName, mItem.size() - 1);
		// Example: addItem("A", list) makes one row, then addSeparatorItem("A", x) marks row 0 as
		// a header and maps "0" and "1" to "A", so addItem("A-value", grid) lands on row 1, which
		// getView reads under the key "A-value".
		position2Str.put((mItem.size() - 1) + "", groupName);
		// the grid row that follows the separator belongs to the same group
		position2Str.put(mItem.size() + "", groupName);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		return mItem.size();
	}

	@Override
	public HashMap<String,List<BuShoppe.Data>> getItem(int position) {
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder = null;
		// Both header and grid rows rely on addSeparatorItem having registered their position in
		// position2Str.
		String key = getGroupName(position);
		// Because getViewTypeCount reports two types, a recycled view always has this row's type,
		// so its holder has the matching fields.
		if(null == convertView) {
			holder = new ViewHolder();
			switch (type) {
			case TYPE_ITEM:
				convertView = View.inflate(mContext, R.layout.brand_icon_grid_view, null);
				holder.gridView = (BrandGridView) convertView
						.findViewById(R.id.grid_view);
				break;

			case TYPE_SEPARATOR:
				convertView = View.inflate(mContext, R.layout.devide_item, null);
				holder.letter = (TextView) convertView.findViewById(R.id.devide_item_letter);
				holder.count = (TextView) convertView.findViewById(R.id.devide_item_count);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, List<BuShoppe.Data>> map = mItem.get(position);
		switch (type) {
		case TYPE_ITEM:
			if(map != null) {
				List<BuShoppe.Data> data = map.get(key+ "-value");
				if(data != null) {
					// A new grid adapter is built on every bind, so a recycled grid view shows the
					// current group's brands.
					final BrandGridViewAdapter adapter = new BrandGridViewAdapter(mContext);
					adapter.setData(data);
					holder.gridView.setAdapter(adapter);
					holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							BuShoppe.Data data = adapter.getItem(position);
							BrandBean buBean = new BrandBean();
							buBean.params = buBean.new Params();
							buBean.params.bu_shoppe_id = data.id;
							buBean.params.shoppe_name = data.brand_name;
							// mContext must be an Activity, since it is cast here to open the
							// brand detail screen.
							JumpCenter.jump2BUDetailActivity((Activity) mContext, buBean, false);
						}
					});
				}
			}
			break;

		case TYPE_SEPARATOR:
			if(map != null) {
				List<BuShoppe.Data> data = map.get(key);
				if(data != null) {
					holder.letter.setText(getGroupName(position));
					// The total comes from the count of the first brand in the group's list,
					// formatted with txt_brand_total_format.
					holder.count.setText(String.format(mContext.getResources().getString(R.string.txt_brand_total_format), data.get(0).count));
				}
			}
			break;
		}
		return convertView;
	}
	
	class ViewHolder {
		GridView gridView;
		TextView letter;
		TextView count;
	}
}
