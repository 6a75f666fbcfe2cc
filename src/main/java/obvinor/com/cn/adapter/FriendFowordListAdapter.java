/*
 * Backs a friend picker list that mixes letter header rows with friend rows, each friend row
 * carrying a checkbox. Rows are appended in display order with addItem or addSeparatorItem, and
 * each header's position is recorded so callers can go from a letter to its row and back. The
 * checkboxes and the selection methods all edit mSelectCachData. getView reads that list to
 * restore each checkbox, so the selection survives row recycling. getSelectCachDataString turns
 * the selection into a comma-separated list of ids.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.FriendList;

public class FriendFowordListAdapter extends BaseAdapter {

	private ArrayList<FriendList.Data> mData;
	/**
	 * Holds the positions of header rows and is read by getItemViewType, so it must stay in step
	 * with mData. It does, because both only grow at the end or are cleared together.
	 */
	private TreeSet<Integer> mSeparatorsSet;
	/**
	 * Maps a header's alpha to its row position. A repeated alpha keeps the last position added.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Reverse of alphaIndexer, keyed by the position written as a string, so position 3 is stored
	 * under "3".
	 */
	private HashMap<String, String> position2Str;
	private ArrayList<FriendList.Data> mSelectCachData;

	private Context mContext;

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

	public FriendFowordListAdapter(Context context) {
		mData = new ArrayList<FriendList.Data>();
		mSeparatorsSet = new TreeSet<Integer>();
		alphaIndexer = new HashMap<String, Integer>();
		position2Str = new HashMap<String, String>();
		mSelectCachData = new ArrayList<FriendList.Data>();
		mContext = context;
	}
	
	/**
	 * Clears rows, both header indexes and the selection together so none of them points at rows
	 * that no longer exist.
	 */
	public void clearData() {
		mData.clear();
		mSeparatorsSet.clear();
		alphaIndexer.clear();
		position2Str.clear();
		mSelectCachData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns null when no header with that name has been added.
	 */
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

	public void addSeparatorItem(final FriendList.Data item) {
		mData.add(item);
		// The new header's index is the last index after the add. After three friend rows, a
		// header B lands at 3, so getGroupPosition("B") gives 3 and getGroupName(3) gives B.
		mSeparatorsSet.add(mData.size() - 1);
		alphaIndexer.put(item.alpha, mData.size() - 1);
		position2Str.put(mData.size() - 1 + "", item.alpha);
		notifyDataSetChanged();
	}

	/*------ save the selected data begin ------*/
	public ArrayList<FriendList.Data> getSelectCachData() {
		return mSelectCachData;
	}
	
	/**
	 * Joins each selected friend as user_id_user_type, with a comma between entries. Ids 7 and 9
	 * with types 1 and 2 give 7_1,9_2, and an empty selection gives an empty string.
	 */
	public String getSelectCachDataString() {
		StringBuffer stringBuffer = new StringBuffer();
		FriendList.Data data = null;
		for(int index = 0; index < mSelectCachData.size(); index++) {
			data = mSelectCachData.get(index);
			stringBuffer.append(data.user_id).append("_").append(data.user_type);
			if (mSelectCachData.size() > 0 && index < mSelectCachData.size() - 1) {
				stringBuffer.append(",");
			}
		}
		return stringBuffer.toString();
	}

	public void addSelectCachData(FriendList.Data data) {
		// Membership is checked with List.contains, so matching follows FriendList.Data's equals.
		// A friend already chosen is not added twice.
		if (!mSelectCachData.contains(data)) {
			mSelectCachData.add(data);
		}
		notifyDataSetChanged();
	}

	public void deleteSelectCachData(FriendList.Data data) {
		if (mSelectCachData.contains(data)) {
			mSelectCachData.remove(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * Toggles one friend: removes it when it is already selected and adds it otherwise.
	 */
	public void selectCachDataItem(FriendList.Data data) {
		if (mSelectCachData.contains(data)) {
			deleteSelectCachData(data);
		} else {
			addSelectCachData(data);
		}
		notifyDataSetChanged();
	}

	public void selectAllCachData() {
		mSelectCachData.clear();
		// Copies every friend row of mData into the selection, skipping separator rows.
		for (int index = 0; index < mData.size(); index++) {
			if (!mSeparatorsSet.contains(index)) {
				mSelectCachData.add(mData.get(index));
			}
		}
		notifyDataSetChanged();
	}

	public void deleteAllCachData() {
		mSelectCachData.clear();
		notifyDataSetChanged();
	}
	/*--------save the selected data end -----*/
	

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
				convertView = View.inflate(mContext, R.layout.friend_foword_list_item, null);
				holder.img = (ImageView) convertView.findViewById(R.id.brand_list_item_imageview_brand_image);
				holder.name = (TextView) convertView.findViewById(R.id.brand_list_item_textview_brand_name);
				holder.img.setVisibility(View.VISIBLE);
				holder.checkBox = (CheckBox)convertView.findViewById(R.id.ck_select);
				break;
			case TYPE_SEPARATOR:
				convertView = View.inflate(mContext, R.layout.devide_item, null);
				holder.letter = (TextView) convertView.findViewById(R.id.devide_item_letter);
				holder.count = (TextView) convertView.findViewById(R.id.devide_item_count);
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final FriendList.Data data = mData.get(position);
		switch (type) {
		case TYPE_ITEM:
			if (data != null) {
				String icon = data.photo;
				String brandName = data.nick_name;
				// Without a photo, the image is cleared and icon_launcher is set as the
				// background. Otherwise ori in the URL becomes 100_100 before binding.
				if (TextUtils.isEmpty(icon)) {
					holder.img.setImageDrawable(null);
					holder.img.setBackgroundResource(R.drawable.icon_launcher);
				} else {
					Asimo.bindView2Url(holder.img, data.photo.replace("ori", "100_100"), R.drawable.default_photo);
				}
				// detach the recycled row's listener so restoring the state does not touch another item
				holder.checkBox.setOnCheckedChangeListener(null);
				// The checked state is taken from the selection list, not from the recycled view,
				// so each row shows its own friend's state.
				if (mSelectCachData.contains(data)) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}
				// A later tap by the user adds or removes this row's friend, and that call
				// requests a redraw.
				holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

					@Override
					public void onCheckedChanged(
							CompoundButton buttonView, boolean isChecked) {
						if(isChecked){
							addSelectCachData(data);
						}else{
							deleteSelectCachData(data);
						}						
					}
					
				});
				holder.name.setText(brandName);
			}
			break;
		case TYPE_SEPARATOR:
			if (data != null) {
				holder.letter.setText(data.alpha);
				// Only headers after the first row get their count text.
				if (position != 0)
					holder.count.setText(String.format(mContext.getResources().getString(R.string.count_format), data.count));
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	class ViewHolder {
		CheckBox checkBox;
		ImageView img;
		TextView name;
		TextView letter;
		TextView count;
	}
}
