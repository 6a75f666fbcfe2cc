/*
 * Backs a grid of categories. Callers replace or extend an internal list through setData,
 * appendData or clearData, and each of these ends with notifyDataSetChanged so the grid redraws.
 * getView binds one Category.Data entry to each cell, reusing the cell's views through a
 * CategoryViewHolder kept in the view's tag. The optional type string changes how the cells are
 * drawn.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.Category;

public final class CategoryAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<Category.Data> data;
	/**
	 * Set only by the two-argument constructor; the value "99" hides the icon view in getView.
	 */
	private String type;

	public CategoryAdapter(Context context) {
		super();
		this.data = new ArrayList<Category.Data>();
		this.context = context;
	}
	
	public CategoryAdapter(Context context,String type) {
		super();
		this.data = new ArrayList<Category.Data>();
		this.context = context;
		this.type = type;
	}
	
	public void clearData() {
		this.data.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Adds to the end of the current list; null input adds nothing but still triggers a redraw.
	 */
	public void appendData(Collection<? extends Category.Data> data) {
		if (data != null) {
			this.data.addAll(data);
		}

		this.notifyDataSetChanged();
	}

	public void setData(List<Category.Data> data) {
		this.data.clear();
		if (data != null) {
			this.data.addAll(data);
		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end yield null, which getView treats as a cell with no icon URL
		// and no name.
		return data == null || position >= getCount() ? null : data
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;

		if (convertView == null) {
			// Inflating with the parent but attachToRoot false lets the layout use the grid's
			// layout parameters without attaching it, since the grid adds the returned view
			// itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.categorypanel_gridview_item, parent, false);

			holder = new CategoryViewHolder(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.categorypanel_gridview_item_iv);
			holder.name = (TextView) convertView
					.findViewById(R.id.categorypanel_gridview_item_tv);

			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		if("99".equals(this.type)){
			holder.icon.setVisibility(View.GONE);
		}
		
		String icon = null, name = null;
		Category.Data categoryItem = (Category.Data) getItem(position);

		if (categoryItem != null) {
			icon = categoryItem.getIcon();
			
			if(icon != null){
				// Every "ori" in the URL becomes "100_100", so ".../ori/a.jpg" is requested as
				// ".../100_100/a.jpg".
				icon = icon.replace("ori", "100_100");
			}
			
			name = categoryItem.getCategory_name();
		}

		ApiRequest.loadImage(holder.icon, icon, R.drawable.placeholder_thumb);
		holder.name.setText(name);
		
		return convertView;
	}
}
