/*
 * Backs the read-only cart list, where groups are sellers or counters and children are goods
 * showing image, name, price, specifications and quantity. Unlike ShoppingEditAdapter, it keeps
 * the caller's list itself, filters nothing and computes no totals; it shows whatever store_total
 * each group already carries. Rows are recycled through view holders stored as view tags, created
 * once per inflated view and reused on later binds.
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

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;

public class ShoppingListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<ShoppingCartList.Data> data;

	public ShoppingListAdapter(Context context) {
		super();
		this.context = context;

	}

	/**
	 * A null list is replaced by an empty one. The given list is kept, not copied, and nothing is
	 * notified, so a caller updating a visible list must call notifyDataSetChanged itself.
	 */
	public void setData(List<ShoppingCartList.Data> data) {
		if (data != null) {
			this.data = data;
		} else {
			this.data = new ArrayList<ShoppingCartList.Data>();
		}
	}

	/**
	 * Returns the same list the adapter reads, so changes to it appear after the next refresh.
	 */
	public List<ShoppingCartList.Data> getData() {
		return data;
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return data.get(groupPosition).goods_list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return data.get(groupPosition).goods_list.get(childPosition);
	}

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
		// Only a freshly inflated view gets a new holder; a recycled view brings its holder back
		// through its tag.
		if(convertView == null){
			viewHelper = new ViewHelper2Group();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_edit_group, parent,false);
			viewHelper.bu_name = (TextView)convertView.findViewById(R.id.txt1);
			viewHelper.store_total = (TextView)convertView.findViewById(R.id.txt2);
			viewHelper.hint = (TextView)convertView.findViewById(R.id.txt_shoppe);
			
			convertView.setTag(viewHelper); 
		}else{
			viewHelper = (ViewHelper2Group) convertView.getTag();
		}   
		
		ShoppingCartList.Data data_d = data.get(groupPosition); 
		if(data_d != null){
			// Same rule as the edit list: an empty or "0" shoppe id shows the seller name alone
			// and hides the hint, and any other id adds the counter name and shows the hint.
			if(TextUtils.isEmpty(data_d.bu_shoppe_id) || "0".equals(data_d.bu_shoppe_id)){
				viewHelper.bu_name.setText(data_d.bu_name);
				viewHelper.hint.setVisibility(View.GONE);
			}else{
				viewHelper.bu_name.setText(String.format("%1$s 专柜 %2$s", data_d.bu_name,data_d.shoppe_name));
				viewHelper.hint.setVisibility(View.VISIBLE);
			}
			
			// An empty or null store_total is shown as "0.00".
			viewHelper.store_total.setText(context.getString(R.string.goods_amount, TextUtils.isEmpty(data_d.store_total) ? "0.00" : data_d.store_total));
		}
		convertView.setClickable(true);
		return convertView; 
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHelper2Child viewHelper = null;
		if(convertView == null){
			viewHelper = new ViewHelper2Child();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_child, parent,false);
			viewHelper.item_logo_img = (ImageView)convertView.findViewById(R.id.item_logo_img);
			viewHelper.item_title = (TextView)convertView.findViewById(R.id.item_title);  
			viewHelper.txt1 = (TextView)convertView.findViewById(R.id.txt1);
			viewHelper.item_content = (TextView)convertView.findViewById(R.id.item_content);
			viewHelper.txt2 = (TextView)convertView.findViewById(R.id.txt2); 
			convertView.setTag(viewHelper); 
		}else{
			viewHelper = (ViewHelper2Child) convertView.getTag();
		} 
		
		// The image URL is used as given here, whereas the edit row asks for the 100_100 variant.
		ShoppingCartList.Data.Goods goods = data.get(groupPosition).goods_list.get(childPosition);
		Asimo.bindView2Url(viewHelper.item_logo_img, goods.goods_image,R.drawable.default_img);
		viewHelper.item_title.setText(goods.goods_name); 
		viewHelper.txt1.setText(context.getString(R.string.goods_amount, goods.discount_price));
		if(goods != null){
			List<ShoppingCartList.Data.Goods.Specif> specifs = goods.specifications;
			if(specifs != null){
				// Each specification becomes key, colon and value followed by a tab, so color/red
				// and size/M give "color：red\tsize：M\t" with a trailing tab.
				StringBuffer open = new StringBuffer();
				for(ShoppingCartList.Data.Goods.Specif spf : specifs){
					open.append(spf.skey+"："+spf.svalue);
					open.append("\t");
				} 
				viewHelper.item_content.setText(open.toString());
			}else{
				// The text is cleared when there are no specifications, so a recycled row does not
				// keep the previous goods' text.
				viewHelper.item_content.setText("");
			}
		}
		viewHelper.txt2.setText(context.getString(R.string.goods_number, goods.num));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return false;
	}

	class ViewHelper2Group{
		public TextView bu_name,store_total,hint;
	}
	
	class ViewHelper2Child{
		public ImageView item_logo_img;
		public TextView item_title , txt1,item_content,txt2;
	}
}
