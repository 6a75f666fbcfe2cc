/*
 * Adapter for a category list in which each row shows a category icon and name. setData replaces
 * the data, addAll and add append to it, clear empties it, and every change that alters the list
 * notifies observers. When the adapter is built with the business-unit id "99", every row hides
 * its icon.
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
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.Category;

/**
 * CategoryListAdapter class
 * 分类适配器
 *
 */
public class CategoryListAdapter extends BaseAdapter
{	
	ArrayList<Category.Data> mList;	
	Context mContext;	
	/**
	 * Null with the one-argument constructor; it is only compared with "99" in getView.
	 */
	private String mBuId;

	public CategoryListAdapter(Context context)
	{
		mList = new ArrayList<Category.Data>();
		mContext = context;
	}
	
	public CategoryListAdapter(Context context,String bu_id)
	{
		mList = new ArrayList<Category.Data>();
		mContext = context;
		mBuId = bu_id;
	}

	public void setData(List<Category.Data> list)
	{
		// The list is cleared first, so passing null leaves the adapter empty.
		mList.clear();
		if (list != null) 
		{
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	public void addAll(Collection<? extends Category.Data> categorys) {
		// A null collection adds nothing but still notifies observers.
		if(categorys != null) 
		{
		   mList.addAll(categorys);
		}
		notifyDataSetChanged();
	}
	
	public void clear()
	{
		mList.clear();
		notifyDataSetChanged();
	}
	
	
	public void add(Category.Data category)
	{
		// A null category is skipped, and observers are not notified.
		if (category != null) 
		{
			mList.add(category);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// A position at or past the end returns null, and getView then binds a null URL and a null
		// name.
		return mList != null && position < getCount() ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder viewHolder;
		if (null == convertView) 
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.category_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.categoryIconImageView = (ImageView) convertView.findViewById(R.id.category_list_item_imageview_category_icon);
			viewHolder.categoryNameTextView = (TextView) convertView.findViewById(R.id.category_list_item_textview_category_name);
			convertView.setTag(viewHolder);
		} else 
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// mBuId is fixed for the adapter, so either every row hides its icon or none does.
		if ("99".equals(mBuId)) 
		{
			viewHolder.categoryIconImageView.setVisibility(View.GONE);
		}
		Category.Data buCategoryListData = (Category.Data) getItem(position);
		String categoryIconUrl = null;
		String categoryName = null;
		if (buCategoryListData != null) 
		{
			// A null icon stays null; otherwise every "ori" in the address becomes "100_100".
			categoryIconUrl = null == buCategoryListData.getIcon() ?  null : buCategoryListData.getIcon().replace("ori", "100_100");
			categoryName = buCategoryListData.getCategory_name();
		}
		
		// The icon is bound even when the URL is null, with default_img passed as the fallback
		// image.
		Asimo.bindView2Url(viewHolder.categoryIconImageView, categoryIconUrl, R.drawable.default_img);
		viewHolder.categoryNameTextView.setText(categoryName);
		return convertView;
	}
	class ViewHolder {
		ImageView categoryIconImageView;
		TextView categoryNameTextView;
	}
}
