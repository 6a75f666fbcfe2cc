/*
 * Shows a growing list of BuDmList.Data entries, each in an inflated dm_listview_item row with a
 * title, a name, a fixed-size image and a count on a button. Callers append pages with addItem or
 * empty the list with clear, and both refresh the list.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obnonia.commonlibs.view.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuDmList;

public class DMAdapter extends BaseAdapter {
	
	private String TAG = "DMAdapter";
	
	private List<BuDmList.Data> mList;
	private Context mContext;

	public DMAdapter(Context context) {
		mContext = context;
		mList = new ArrayList<BuDmList.Data>();
	}

	/**
	 * Appends to what is already shown, so paging calls keep earlier entries; a null list is
	 * ignored with no refresh.
	 */
	public void addItem(List<BuDmList.Data> item) {
		if (item != null) {
			mList.addAll(item);
			notifyDataSetChanged();
		}

	}
	
	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return 	mList.size();
	}

	@Override
	public BuDmList.Data getItem(int position) {
		// Out-of-range positions give null instead of throwing, and getView then leaves the row's
		// views as they were.
		return position >= 0 && position < mList.size()? mList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null ) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.dm_listview_item, null);
			holder.dm_title =(TextView)convertView.findViewById(R.id.dm_title);
			holder.bu_name = (TextView)convertView.findViewById(R.id.bu_name);
			holder.dm_img = (ScaleImageView) convertView.findViewById(R.id.dm_img);
			holder.praise = (Button)convertView.findViewById(R.id.praise_btn);

			// Fixed 640 by 260 size for the image, matching the size token put into the URL below.
			holder.dm_img.setImageHeight(260);
			holder.dm_img.setImageWidth(640);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BuDmList.Data data = getItem(position);
        if ( data != null ) {
        	holder.dm_title.setText(data.getTitle());
        	holder.bu_name.setText(data.getBu_name());
        	
        	String s="";
        	if(!TextUtils.isEmpty(data.getImage_url())){
        		// replace changes every occurrence, for example ".../ori/a.jpg" becomes
        		// ".../640_260/a.jpg"; an empty URL passes an empty string so the default image is
        		// shown.
        		s= data.getImage_url().replace("ori", "640_260");
        	}
            Asimo.bindView2Url(holder.dm_img, s, R.drawable.default_img);
            holder.praise.setText(data.getLaud_count());
        }
		
		return convertView;
	}
	
	static class ViewHolder
	{
		public TextView dm_title;
		public TextView bu_name;
		public ScaleImageView dm_img ;
		public Button praise ;
	}

}
