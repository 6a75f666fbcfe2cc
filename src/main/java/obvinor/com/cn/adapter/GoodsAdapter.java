/*
 * Shows goods rows with a photo, a name, a can-buy marker, and either a struck-through original
 * price or a discount note. addAll appends and clear empties, each followed by a redraw. getView
 * inflates rows through a LayoutInflater and reuses them through a ViewHolder tag. On each bind it
 * resets the optional views before deciding what to show.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsList;

public class GoodsAdapter extends BaseAdapter{
	
	private ArrayList<GoodsList.Data> mgoods = new ArrayList<GoodsList.Data>();
	private LayoutInflater mInflater = null;
	
	public GoodsAdapter(Context context){
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * A null collection is ignored, and no redraw is sent.
	 */
	public void addAll(Collection<? extends GoodsList.Data> goods) {
        if (goods != null) {
        	mgoods.addAll(goods);
    		notifyDataSetChanged();
        }
    }
	
	public void clear() {
		mgoods.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mgoods.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
		return mgoods.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsList.Data goods = mgoods.get(position);
		ViewHolder holder = null;

		if (convertView == null) {

			// Inflating against parent with attachToRoot false lets the row pick up its layout
			// params without being added to the parent here.
			convertView = mInflater.inflate(R.layout.adapter_goods, parent,
					false);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img_goods);
			holder.imgCanbuy = (ImageView) convertView.findViewById(R.id.img_canbuy);
			holder.name = (TextView) convertView.findViewById(R.id.txt_goods_name);
			holder.scale = (TextView) convertView.findViewById(R.id.txt_goods_sacel);
			holder.price = (TextView) convertView.findViewById(R.id.txt_goods_price);
					
			holder.discountContentLinearLayout = (LinearLayout)convertView.findViewById(R.id.discount_content_ll);
			holder.discouontContentTextView = (TextView)convertView.findViewById(R.id.discount_content_tv);
			
			convertView.setTag(holder);
			
			// Set once when the row is inflated and kept on recycled rows. setFlags replaces the
			// paint's flags with strike-through plus anti-alias.
			holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both optional views are hidden first, so a recycled row does not keep what the previous
		// item showed.
		holder.discountContentLinearLayout.setVisibility(View.GONE);
		holder.price.setVisibility(View.GONE);
		
		holder.name.setText(goods.goods_name);
		holder.price.setText(String.format("\uffe5%1$s",goods.price));
		holder.scale.setText(String.format("\uffe5%1$s",goods.discount_price));
		
		// is_sell == "1": the goods can be bought
		if("1".equals(goods.is_sell))
		{
			holder.imgCanbuy.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.imgCanbuy.setVisibility(View.INVISIBLE);
		}
			
		// A null photo is passed on as a null URL. Otherwise ori becomes 100_100, with default_img
		// as the fallback.
		Asimo.bindView2Url(holder.img, goods.photo == null ? null:goods.photo.replace("ori", "100_100"),R.drawable.default_img);
		
		String discount_content = null;
		if(goods!=null){
			discount_content = goods.discount_content;
		}
		
		// With no discount note, price shows the struck original price and scale shows the
		// discount price. With a note, price stays hidden, scale shows the original price, and the
		// note's layout becomes visible.
		if(TextUtils.isEmpty(discount_content)){
		
			holder.price.setText(String.format("\uffe5%1$s",goods.price));
			holder.price.setVisibility(View.VISIBLE);
			holder.scale.setText(String.format("\uffe5%1$s",goods.discount_price));
		}else{
			holder.scale.setText(String.format("\uffe5%1$s",goods.price));
			holder.discouontContentTextView.setText(discount_content);
			holder.discountContentLinearLayout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		ImageView imgCanbuy;//是否可购买
		TextView name;
		TextView scale;
		TextView price;
		
		LinearLayout discountContentLinearLayout;
        TextView discouontContentTextView;
		
	}

}
