/*
 * Lists comment entries with the commenter's name, text, time and photo, and each row reuses a
 * ViewHelper held in its view tag. Callers add entries with addData and empty the list with clear.
 * Only clear refreshes the view itself.
 */
package obvinor.com.cn.activity.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.CommentList;

public class WaresDiscussdapter extends BaseAdapter {
	private final String TAG = "WaresDiscussdapter";

	private Context mContext;
	/**
	 * Grows only through addData and is emptied by clear; entries keep the order they were added
	 * in.
	 */
	private List<CommentList.Data> mGoodsList;

	public WaresDiscussdapter(Context context) {
		mContext = context;
		mGoodsList = new ArrayList<CommentList.Data>();
		mGoodsList.clear();
	}

	/**
	 * A null list is ignored. New entries are appended after existing ones, and the caller is left
	 * to call notifyDataSetChanged.
	 */
	public void addData(List<CommentList.Data> goodsList) {
		if (goodsList != null) {
			mGoodsList.addAll(goodsList);
		}
	}

	public void clear() {
		mGoodsList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mGoodsList != null ? mGoodsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mGoodsList != null ? mGoodsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper;
		// Inflation happens only for a fresh row; the four view lookups are stored once and reused
		// when the row is recycled.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.comment_item, parent, false);
			viewHelper = new ViewHelper();
			viewHelper.logoImgView = (ImageView) convertView
					.findViewById(R.id.item_logo_img);
			viewHelper.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			viewHelper.contentView = (TextView) convertView
					.findViewById(R.id.item_content);
			viewHelper.timeView = (TextView) convertView
					.findViewById(R.id.item_time);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}

		if (mGoodsList != null) {
			CommentList.Data  entity = mGoodsList.get(position);
			viewHelper.titleView.setText(entity.user_name);
			viewHelper.contentView.setText(entity.comment);
			viewHelper.timeView.setText(entity.time);
			// A row with no photo_url shows the default image, so a recycled row does not keep
			// the image it last showed.
			if(entity.photo_url != null){
				// A failure while binding the photo is printed and swallowed, so one bad URL
				// cannot stop the row from being returned.
				try {
					Asimo.bindView2Url(viewHelper.logoImgView, entity.photo_url,R.drawable.default_img);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				viewHelper.logoImgView.setImageResource(R.drawable.default_img);
			}
		}

		return convertView;
	}

	class ViewHelper {
		public ImageView logoImgView;
		public TextView titleView;
		public TextView contentView;
		public TextView timeView;
	}

}
