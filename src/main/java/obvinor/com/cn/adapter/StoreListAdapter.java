/*
 * Feeds an expandable list with groups of stores. Each group is a BuList.Data shown by its city,
 * with an arrow that flips when the group expands. Each child is a Store shown by its bu name,
 * read straight from the group's getStore() list. addItem appends pages of groups to one growing
 * list and puts an optional extra group first only while the list is still empty.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.Store;

public class StoreListAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	
	/**
	 * Starts empty and only grows, because addItem never removes or clears entries.
	 */
	private List<BuList.Data> mList;
	
	
	public StoreListAdapter(Context context){
		this.mContext = context;
		
		mList = new ArrayList<BuList.Data>();
	}
	
	
	public void addItem(Collection<? extends BuList.Data> vlist, BuList.Data nearDetailData){
		
		// The extra group is added only to an empty list, so it lands at index 0 once; later calls
		// skip it even when it is non-null. For example, a first call with 3 items gives 4 groups,
		// and a next call with 2 gives 6.
		if(mList.size()==0 && nearDetailData!=null){
			mList.add(0, nearDetailData);
		}
		
		if(vlist!=null){
			mList.addAll(vlist);
		}
		
		notifyDataSetChanged();
	}
	
	

	@Override
	public Store getChild(int groupPosition, int childPosition) {
		// Assumes getStore() is non-null and both indices are in range; otherwise this throws, as
		// getChildrenCount does too.
		return mList.get(groupPosition).getStore().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		HolderView holder;  
        if(convertView == null){  
        	// One HolderView class serves both row layouts: child rows fill only store_name, and
        	// group rows fill only city_name and store_img.
        	convertView = View.inflate(mContext, R.layout.store_item, null);  
        	holder = new HolderView();  
            holder.store_name = (TextView)convertView.findViewById(R.id.store_name);  
              
            convertView.setTag(holder);  
        }else{  
        	holder = (HolderView)convertView.getTag();  
        } 
        
        Store cluster = getChild(groupPosition, childPosition);
        if(cluster!=null){
        	holder.store_name.setText(cluster.getBu_name());
        }
        
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mList.get(groupPosition).getStore().size();
	}

	@Override
	public BuList.Data getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HolderView holder;  
        if(convertView == null){  
        	convertView = View.inflate(mContext, R.layout.store_city_item, null);  
        	holder = new HolderView();  
            holder.city_name = (TextView)convertView.findViewById(R.id.city_name);  
            holder.store_img = (ImageView) convertView.findViewById(R.id.city_arrow);
            convertView.setTag(holder);  
        }else{  
        	holder = (HolderView)convertView.getTag();  
        }
        
        // The arrow is set again on every bind, so a recycled group row never keeps another
        // group's expanded state.
        if(isExpanded){
        	holder.store_img.setImageResource(R.drawable.subtitle_arrow1);
        }else{
        	holder.store_img.setImageResource(R.drawable.subtitle_arrow2);
        }
        
        BuList.Data data = getGroup(groupPosition);
        if(data!=null){
        	holder.city_name.setText(data.getCity());
        }
        
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are reported as not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	
	
	public class HolderView{
		
		public TextView city_name; 
		
		public TextView store_name;
		
		public ImageView store_img;
	}

}
