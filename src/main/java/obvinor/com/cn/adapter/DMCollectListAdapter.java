/*
 * Feeds a ListView with one row per DMCollectList.Data record, showing a photo, title,
 * description, laud value and publish time. setData replaces the whole list. getView reuses
 * recycled row views through a ViewHolder kept in the view's tag and fills them from getItem.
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
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.DMCollectList;

public class DMCollectListAdapter extends BaseAdapter {
	private final String TAG = "DMCollectListAdapter";
	private Context mContext;
	private ArrayList<DMCollectList.Data> mDMCollectListDataList = new ArrayList<DMCollectList.Data>();

	public DMCollectListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Copies the given records into the adapter's own list, so later changes to the caller's list
	 * do not reach the rows. A null argument leaves the list empty, and a redraw is requested
	 * either way.
	 */
	public void setData(List<DMCollectList.Data> newList) {
		mDMCollectListDataList.clear();
		if (newList != null) {
			mDMCollectListDataList.addAll(newList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDMCollectListDataList != null ? mDMCollectListDataList.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when position is at or past the end. getView then draws
		// that row with the empty-photo image.
		return mDMCollectListDataList != null
				&& mDMCollectListDataList.size() > position ? mDMCollectListDataList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its child views are looked up once. Recycled rows get the same
		// holder back from the tag and skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.dm_list_view_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.photoImageView = (ImageView) convertView
					.findViewById(R.id.dm_photo);
			viewHolder.titleTextView = (TextView) convertView
					.findViewById(R.id.dm_title);
			viewHolder.descriptionTextView = (TextView) convertView
					.findViewById(R.id.dm_description);
			viewHolder.laudTextView = (TextView) convertView
					.findViewById(R.id.dm_laud);
			viewHolder.timeTextView = (TextView) convertView
					.findViewById(R.id.dm_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		DMCollectList.Data dmCollectListData = null;
		String photo = null, title = null, description = null, laud = null, publish_time = null;
		dmCollectListData = (DMCollectList.Data) getItem(position);
		if (dmCollectListData != null) {
			if (TextUtils.isEmpty(dmCollectListData.photo)) {
				photo = "";
			} else {
				String tempUrl = dmCollectListData.photo;
				// String.replace rewrites every occurrence of ori in the URL, so .../ori/a.jpg
				// becomes .../150_150/a.jpg before it is bound.
				tempUrl = tempUrl.replace("ori", "150_150");
				photo = tempUrl;
			}
			title = dmCollectListData.title;
			description = dmCollectListData.description;
			laud = dmCollectListData.laud;
			publish_time = dmCollectListData.publish_time;
		}
		// if is empty
		if (TextUtils.isEmpty(photo)) {
			viewHolder.photoImageView
					.setImageResource(R.drawable.sns_empty_photo);
		} else {
			// A non-empty URL goes to Asimo.bindView2Url with default_img as the fallback
			// drawable.
			Asimo.bindView2Url(viewHolder.photoImageView, photo,
					R.drawable.default_img);
		}
		// All four texts are set on every bind, so a recycled row does not keep the previous
		// item's text.
		viewHolder.titleTextView.setText(title);
		viewHolder.descriptionTextView.setText(description);
		viewHolder.laudTextView.setText(laud);
		viewHolder.timeTextView.setText(publish_time);
		return convertView;
	}

	class ViewHolder {
		ImageView photoImageView;
		TextView titleTextView, descriptionTextView, laudTextView,
				timeTextView;
	}
}
