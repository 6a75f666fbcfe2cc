/*
 * Feeds one page of FaceEntity items to a grid, where each cell shows the entry's bitmap and
 * inflated cells are reused through a HolderViews tag.
 */
package obvinor.com.cn.im.expressions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.im.expressions.FaceEntity;
import obvinor.com.cn.im.expressions.HolderViews;

public class GdApdater extends BaseAdapter {
	private Context mActivity = null;

	private List<FaceEntity> app = new ArrayList<FaceEntity>();

	public GdApdater(Context mActivitys, List<FaceEntity> apps) {
		this.app = apps;
		this.mActivity = mActivitys;
	}

	public int getCount() {
		return app.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new cell is inflated only when the grid offers no recycled view; otherwise the holder
	 * stored in the tag gives the ImageView without another lookup.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceEntity appEntity = app.get(position);
		
		HolderViews holderViews = null;
		if (convertView == null) {
			holderViews = new HolderViews();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.msg_smiley_item_grid_item, null);
			holderViews.img_face = (ImageView) convertView.findViewById(R.id.img_icon);
			convertView.setTag(holderViews);
		} else {
			holderViews = (HolderViews) convertView.getTag();
		}

		
		
		// Runs for new and recycled cells alike, so a reused cell never keeps its previous icon.
		holderViews.img_face.setImageBitmap(appEntity.bmIcon);

		return convertView;
	}

}
