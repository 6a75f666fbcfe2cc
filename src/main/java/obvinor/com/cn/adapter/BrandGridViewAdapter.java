/*
 * Shows shoppe entries in a grid, each cell with a 100×100 icon and a name. setData replaces the
 * backing list, and getView binds each cell through a cached ViewHolder.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonia.commonlibs.view.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BuShoppe;

public class BrandGridViewAdapter extends BaseAdapter {
	
	private String TAG = "BrandGridViewAdapter";
	
	private List<BuShoppe.Data> datas;
	private Context mContext;
	
	public BrandGridViewAdapter(Context context){
		mContext = context;
		datas = new ArrayList<BuShoppe.Data>();
	}

	public void setData(List<BuShoppe.Data> item){
		// Replaces the list reference; the empty list from the constructor only covers the time
		// before the first setData call.
		datas = item;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public BuShoppe.Data getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView= View.inflate(mContext, R.layout.icon_text_view, null);
			ScaleImageView scaleImageView=(ScaleImageView) convertView.findViewById(R.id.icon);
			// The ScaleImageView is given its image size once, when the cell is created; recycled
			// cells keep it.
			scaleImageView.setImageWidth(100);
			scaleImageView.setImageHeight(100);
			scaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			holder.icon=scaleImageView;
			
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		BuShoppe.Data data = datas.get(position);
		String iconUrl = "";
		if(data!=null){
			// Entries flagged isSep get no icon or name binding, so the cell keeps whatever the
			// view already showed.
			if (!data.isSep) {
				if(!TextUtils.isEmpty(data.icon)){
					// The "ori" part of the icon URL is replaced with "100_100"; an empty icon
					// leaves iconUrl as "", which is still passed to the loader with default_img.
					iconUrl = data.icon.replace("ori", "100_100");
				}
				Asimo.bindView2Url(holder.icon, iconUrl, R.drawable.default_img);
				holder.name.setText(data.shoppe_name);
			}
		}
		return convertView;
	}
	
	static class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
