/*
 * Backs a friend list that interleaves letter header rows with friend rows showing a photo and a
 * nick name. Rows are appended in display order. addSeparatorItem also records each header's
 * position, so a caller can map a letter to a row and a row back to its letter. getView picks the
 * layout by view type and reuses recycled rows through a ViewHolder.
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
import java.util.List;
import java.util.TreeSet;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.FriendList;

public class FriendListAdapter extends BaseAdapter {

	private ArrayList<FriendList.Data> mData;
	private TreeSet<Integer> mSeparatorsSet;
	/**
	 * Maps a header's alpha to its row position. A repeated alpha keeps the latest position.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Keyed by a header's position written as a string, with its alpha as the value. getGroupName
	 * reads it.
	 */
	private HashMap<String, String> position2Str;
	private Context mContext;
	/**
	 * Read only when a friend row is first inflated. A change made through setImageVisable
	 * therefore reaches newly created row views, not ones already built and being recycled.
	 */
	private boolean isVisable = true;

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

	public FriendListAdapter(Context context) {
		mData = new ArrayList<FriendList.Data>();
		mSeparatorsSet = new TreeSet<Integer>();
		alphaIndexer = new HashMap<String, Integer>();
		position2Str = new HashMap<String, String>();
		mContext = context;
	}

	/**
	 * Clears the rows and both header indexes together so lookups never point past the list.
	 */
	public void clearData() {
		mData.clear();
		mSeparatorsSet.clear();
		alphaIndexer.clear();
		position2Str.clear();
		notifyDataSetChanged();
	}

	public Integer getGroupPosition(String groupname) {
		Integer result = alphaIndexer.get(groupname);
		return result;
	}

	public String getGroupName(int position) {
		return position2Str.get("" + position);
	}

	public void addItem(final FriendList.Data item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Appends friend rows only; none of them becomes a header. A null list changes nothing and
	 * sends no redraw.
	 */
	public void addItem(final List<FriendList.Data> item) {
		if (null != item) {
			mData.addAll(item);
			notifyDataSetChanged();
		}
	}

	public void addSeparatorItem(final FriendList.Data item) {
		mData.add(item);
		// This is the index of the just-added row. With five rows before it, the header sits at 5,
		// so getGroupPosition with its alpha returns 5 and getGroupName(5) returns that alpha.
		mSeparatorsSet.add(mData.size() - 1);
		alphaIndexer.put(item.alpha, mData.size() - 1);
		position2Str.put(mData.size() - 1 + "", item.alpha);
		notifyDataSetChanged();
	}

	public void setImageVisable(boolean visable) {
		isVisable = visable;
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
	public FriendList.Data getItem(int position) {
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
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case TYPE_ITEM:
				convertView = View.inflate(mContext, R.layout.brand_list_item,
						null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.brand_img);
				holder.name = (TextView) convertView
						.findViewById(R.id.brand_name);
				if (isVisable) {
					holder.img.setVisibility(View.VISIBLE);
				} else {
					holder.img.setVisibility(View.GONE);
				}
				break;
			case TYPE_SEPARATOR:
				convertView = View.inflate(mContext, R.layout.devide_item, null);
				holder.letter = (TextView) convertView
						.findViewById(R.id.devide_item_letter);
				holder.count = (TextView) convertView
						.findViewById(R.id.devide_item_count);
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FriendList.Data data = mData.get(position);
		switch (type) {
		case TYPE_ITEM:
			if (data != null) {
				String icon = data.photo;
				String brandName = data.nick_name;
				// With a missing photo, the image is cleared and default_photo is set as the
				// background. Otherwise ori in the URL is replaced by 100_100 before binding.
				if (TextUtils.isEmpty(icon)) {
					holder.img.setImageDrawable(null);
					holder.img.setBackgroundResource(R.drawable.default_photo);
				} else {
					Asimo.bindView2Url(holder.img, data.photo.replace("ori",
							"100_100"), R.drawable.default_photo);
				}

				holder.name.setText(brandName);
			}
			break;
		case TYPE_SEPARATOR:
			if (data != null) {
				holder.letter.setText(data.alpha);
				// The header in the first row gets no count text.
				if (position != 0)
					holder.count.setText(String.format(mContext.getResources()
							.getString(R.string.count_format), data.count));
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView name;
		TextView letter;
		TextView count;
	}

}
