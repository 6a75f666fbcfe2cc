/*
 * Shows a list of DMDetail records, each row with a photo, title, description, laud text and
 * publish time. setData replaces the whole list and redraws. getView inflates a row once, keeps
 * its views in a DmCollectViewHolder on the view's tag, and rebinds that holder for each position.
 * getItem and getView both read through getDataItem, so a position at or past the end yields an
 * empty row rather than an exception.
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
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.DMDetail;

public final class DmCollectAdapter extends BaseAdapter {
	private final String tag = "DMCollectListAdapter";
	
	private Context context;
	private ArrayList<DMDetail> data = new ArrayList<DMDetail>();

	public DmCollectAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public DMDetail getDataItem(int position) {
		return (data == null) || (position >= data.size()) ? null : data.get(position);
	}
	
	public void setData(List<DMDetail> data) {
		this.data.clear();
		if(data != null) {
			this.data.addAll(data);
		}
		
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getDataItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		DmCollectViewHolder holder;
		
		if(convertView == null) {
			holder = new DmCollectViewHolder(this);
			// Inflated without a parent, so the row root's layout parameters from the XML are not
			// applied.
			view = View.inflate(context, R.layout.dmcollectlistview_item, null);
			holder.photoView = (ImageView)view.findViewById(R.id.dmcollect_iv_photo);
			holder.titleView = (TextView)view.findViewById(R.id.dm_tv_title);
			holder.descriptionView = (TextView)view.findViewById(R.id.dmcollect_tv_description);
			holder.laudView = (TextView)view.findViewById(R.id.dmcollect_tv_laud);
			holder.publishTimeView = (TextView)view.findViewById(R.id.dmcollect_tv_publish_time);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (DmCollectViewHolder)view.getTag();
		}
		
		String icon = null, title = null, description = null, laud = null, publishTime = null;
		DMDetail dmCollectItem = getDataItem(position);
		
		if(dmCollectItem != null) {
			// An empty or null photo becomes "" so the row falls back to the avatar drawable;
			// otherwise "ori" is swapped, turning ".../ori/p.jpg" into ".../150_150/p.jpg".
			icon = TextUtils.isEmpty(dmCollectItem.getPhoto()) ? "" : dmCollectItem.getPhoto().replace("ori", "150_150");
			title = dmCollectItem.getTitle();
			description = dmCollectItem.getDescription();
			laud = dmCollectItem.getLaud();
			publishTime = dmCollectItem.getPublish_time();
		}
		
		// Also true when the position has no item, since icon then stays null.
		if(TextUtils.isEmpty(icon)) {
			holder.photoView.setImageResource(R.drawable.ic_topbar_avatar);
		} else {
			ApiRequest.loadImage(holder.photoView, icon, R.drawable.placeholder_thumb);
		}
		
		// Null values are set too, so a recycled row never keeps text from its previous item.
		holder.titleView.setText(title);
		holder.descriptionView.setText(description);
		holder.laudView.setText(laud);
		holder.publishTimeView.setText(publishTime);
		
		return view;
	}

}
