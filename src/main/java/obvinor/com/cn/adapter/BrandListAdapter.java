/*
 * Backs a flat brand list in which each letter's header row sits in the same data list as the
 * brand rows, and mSeparatorsSet records which indexes are headers. Callers add brands in display
 * order with addItem and each header with addSeparatorItem, which appends it and maps its group
 * name and index in both directions. Brand rows show a resized icon and the brand name, and header
 * rows show the letter and a brand total taken from the header's own data.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuBrandList;

public class BrandListAdapter extends BaseAdapter {
	private Context mContext;
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
	private ArrayList<BuBrandList.Data> mData = new ArrayList<BuBrandList.Data>();
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
	private HashMap<String,Integer> alphaIndexer = new HashMap<String, Integer>();
	private HashMap<String, String> position2Str = new HashMap<String, String>();
	private String TAG = "BrandListAdapter";
	
	public BrandListAdapter(Context context) {
		mContext = context;
	}
	
	/**
	 * Returns null for a group that has no header.
	 */
	public Integer getGroupPosition(String groupname){
		Integer result = alphaIndexer.get(groupname);
		return result;
	}
	
	/**
	 * Only header indexes are registered, so a brand row returns null.
	 */
	public String getGroupName(int position) {
		return position2Str.get("" + position);
	}

	public void addItem(BuBrandList.Data item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	/**
	 * The group name comes from the item's alpha field; the overload below takes it as an argument
	 * instead.
	 */
	public void addSeparatorItem(BuBrandList.Data item) {
		mData.add(item);
		// The index is taken after appending, so size minus one is the new header's position; with
		// five entries already, the header becomes index 5.
		mSeparatorsSet.add(mData.size() - 1);
		alphaIndexer.put(item.alpha, mData.size() - 1);
		position2Str.put((mData.size() - 1) + "", item.alpha);
		notifyDataSetChanged();
	}
	
	public void addSeparatorItem(String groupName, BuBrandList.Data item) {
		mData.add(item);
		mSeparatorsSet.add(mData.size() - 1);
		alphaIndexer.put(groupName, mData.size() - 1);
		position2Str.put((mData.size() - 1) + "", groupName);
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
		return mData.size();
	}

	@Override
	public BuBrandList.Data getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder = null;
		// Since getViewTypeCount reports two types, the list only passes back a recycled view of
		// the same type, so the holder's fields match the layout.
		if(null == convertView) {
			holder = new ViewHolder();
			switch (type) {
			case TYPE_ITEM:
				convertView = View.inflate(mContext, R.layout.brand_list_item, null);
				holder.img = (ImageView) convertView.findViewById(R.id.brand_img);
				holder.name = (TextView) convertView.findViewById(R.id.brand_name);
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
		BuBrandList.Data data = mData.get(position);
		switch (type) {
		case TYPE_ITEM:
			if(data != null) {
				String imgUrl = "";
				if (!TextUtils.isEmpty(data.icon)) {
					// String.replace changes every "ori" in the address to "100_100", so
					// ".../ori/a.jpg" becomes ".../100_100/a.jpg".
					imgUrl = data.icon.replace("ori", "100_100");
				}
				String brandName = data.brand_name;
				// With no icon the image is cleared, so a recycled row does not keep the previous
				// brand's picture, and the launcher icon is set as the background.
				if (TextUtils.isEmpty(imgUrl)) {
					holder.img.setImageDrawable(null);
					holder.img.setBackgroundResource(R.drawable.icon_launcher);
				} else {
					Asimo.bindView2Url(holder.img, imgUrl, R.drawable.default_img);
				}
				// Only the row at index 1 has '#' characters removed from its name.
				if (position == 1) {
					brandName = brandName.replace("#", "");
				}
				holder.name.setText(brandName);
			}
			break;

		case TYPE_SEPARATOR:
			if(data != null) {
				holder.letter.setText(getGroupName(position));
				// The total is this header entry's own count field, formatted with
				// txt_brand_total_format.
				holder.count.setText(String.format(mContext.getResources().getString(R.string.txt_brand_total_format), data.count));
			}
			break;
		}
		return convertView;

	}
	
	class ViewHolder {
		ImageView img;
		TextView name;
		TextView count;
		TextView letter;
	}
}
