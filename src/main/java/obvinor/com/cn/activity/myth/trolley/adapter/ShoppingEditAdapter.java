/*
 * Backs the edit-mode cart list, where groups are sellers or counters and children are goods shown
 * as ShopCartEditItem rows. setData keeps only groups that have goods. delete and add change the
 * lists in place and refresh, and removing a group's last goods removes the group too. Each group
 * header recomputes its total from price times quantity on every bind and writes it back onto the
 * group object. Row edit events go straight to the listener from setEditListener, which is handed
 * to every row as it is bound.
 */
package obvinor.com.cn.activity.myth.trolley.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;
import obvinor.com.cn.view.AddSubtractView;

public class ShoppingEditAdapter extends BaseExpandableListAdapter {
	private ArrayList<ShoppingCartList.Data> mDatas = new ArrayList<ShoppingCartList.Data>();
	private Context mContext = null; 
	private ShopCartEditItem.onGoodEditListener mEditListener;
 	
	public ShoppingEditAdapter(Context context){
		mContext = context; 
 	}
	
	/**
	 * The list is rebuilt, but the group objects are the caller's own, so later removals from a
	 * goods_list also change the caller's data.
	 */
	public void setData(List<ShoppingCartList.Data> datas){
		mDatas.clear();
		if(datas != null){
			// only groups that still contain goods are shown
			for(ShoppingCartList.Data group : datas){ 
				if(group.goods_list != null && group.goods_list.size() > 0){
					mDatas.add(group);
				}
			} 
		}   
		this.notifyDataSetChanged();
	} 
	
	public void delete(ShoppingCartList.Data data){ 
		mDatas.remove(data);
		this.notifyDataSetChanged(); 
	}
	public void add(ShoppingCartList.Data data){
		mDatas.add(data);
		this.notifyDataSetChanged();
	}
	/**
	 * When the last goods go, the group is removed and every later group moves up one index; the
	 * refresh rebinds the rows, which updates the group position stored in each ShopCartEditItem.
	 */
	public void delete(int groupPosition, ShoppingCartList.Data.Goods goods){		
		mDatas.get(groupPosition).goods_list.remove(goods);
		if(mDatas.get(groupPosition).goods_list.size() == 0){
			mDatas.remove(groupPosition);
		} 
		this.notifyDataSetChanged(); 
	}
	public void add(int groupPosition, ShoppingCartList.Data.Goods goods){
		mDatas.get(groupPosition).goods_list.add(goods);
		this.notifyDataSetChanged();
	}
	
	public void setEditListener(ShopCartEditItem.onGoodEditListener listener){
		mEditListener = listener;
	}
	
	@Override
	public int getGroupCount() {
		return mDatas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mDatas.get(groupPosition).goods_list.size();
	}
 
	@Override
	public Object getGroup(int groupPosition) {
		return mDatas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mDatas.get(groupPosition).goods_list.get(childPosition);
	}

	/**
	 * IDs are plain positions, and hasStableIds is false, because indexes shift after a delete.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
			ViewHelper2Group viewHelper = null; 
			if(convertView == null){
				viewHelper = new ViewHelper2Group();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_edit_group, parent,false);
				viewHelper.bu_name = (TextView)convertView.findViewById(R.id.txt1);
				viewHelper.store_total = (TextView)convertView.findViewById(R.id.txt2);
				viewHelper.hint = (TextView)convertView.findViewById(R.id.txt_shoppe);
				
				convertView.setTag(viewHelper); 
			}else{
				viewHelper = (ViewHelper2Group) convertView.getTag();
			}   
			
			ShoppingCartList.Data data_d = mDatas.get(groupPosition);
			if(data_d != null){
				// A missing or "0" shoppe id means a plain seller, shown by name alone with the
				// hint hidden; any other id joins the seller and counter names and shows the hint.
				if(TextUtils.isEmpty(data_d.bu_shoppe_id) || "0".equals(data_d.bu_shoppe_id)){
					viewHelper.bu_name.setText(data_d.bu_name);
					viewHelper.hint.setVisibility(View.GONE);
				}else{
					viewHelper.bu_name.setText(String.format("%1$s 专柜 %2$s", data_d.bu_name,data_d.shoppe_name));
					viewHelper.hint.setVisibility(View.VISIBLE);
				}
				
				// Written back onto the group, so any code that reads store_total from the same
				// object, such as ShoppingListAdapter, sees the edited total.
				data_d.store_total = getTotalCount(groupPosition);
				viewHelper.store_total.setText(mContext.getString(R.string.goods_amount, data_d.store_total));
			}
			// A clickable header consumes its own touches, so the list's group click
			// (expand/collapse) does not fire.
			convertView.setClickable(true);
			return convertView; 
		}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ShoppingCartList.Data.Goods goods =  (ShoppingCartList.Data.Goods) getChild(groupPosition, childPosition);
		
		if(convertView == null){
			convertView = new ShopCartEditItem(mContext); 
		}
		ShopCartEditItem item = (ShopCartEditItem)convertView;  
		// All three setters run on every bind, because a recycled row still carries the goods and
		// group index of its previous position.
		item.setOnGoodsEditListener(mEditListener);
		item.setGoods(goods);
		item.setGroupPosition(groupPosition);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return false;
	}
	
	/**
	 * Sums discount_price times num over the group's goods, and an empty group gives "0". Example:
	 * 10.5×2 + 3×1 gives 24.0, which "##.##" formats as "24" with no decimals, while 29.97 stays
	 * "29.97" and any further places are rounded to two.
	 */
	public String getTotalCount(int groupPosition){
 		int count = getChildrenCount(groupPosition);
 		double total = 0.0;
 		for(int i=0;i<count;++i){
 			ShoppingCartList.Data.Goods goods = (ShoppingCartList.Data.Goods)getChild(groupPosition, i);
 			total = total + Double.valueOf(goods.discount_price) * Double.valueOf(goods.num);
 		}
 		DecimalFormat df=new DecimalFormat("##.##");
 		return df.format(total);
	}
	
	class ViewHelper2Group{
		public TextView bu_name,store_total,hint;
	}
	class ViewHelper2Child{
		public ImageView item_logo_img;
		public TextView item_title ,item_content,btn_delete;
		public AddSubtractView addSubractView;
	}
	
	class Index{
		public int ground, child;
	}
}
