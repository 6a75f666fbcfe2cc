/*
 * Backs a product list with a list of goods records that only grows, through addItem, or empties,
 * through clear, and each change redraws the list. getView inflates a row once and caches its
 * child views in a ViewHolder stored as the view tag. On every bind it fills the name, price,
 * struck-through original price, sold flag and thumbnail from the record at that position.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonia.commonlibs.view.ScaleImageView;

import java.util.ArrayList;
import java.util.Collection;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsList;

public class GoodsListAdapter extends BaseAdapter {

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups; each inflated
     * row keeps one instance in its tag.
     */
    static  class ViewHolder {
        ScaleImageView img;
        TextView name;
        TextView price;
        TextView original_price;
        ImageView is_sell;
    }
	private ArrayList<GoodsList.Data> mgoods = new ArrayList<GoodsList.Data>();
	private LayoutInflater mInflater=null;
	
	public GoodsListAdapter(Context context){
		this.mInflater=LayoutInflater.from(context);
	}
	
	/**
	 * A null collection is ignored and causes no redraw; otherwise the items go after the existing
	 * ones, so callers that load pages keep earlier results.
	 */
	public void addItem(Collection<? extends GoodsList.Data> goods){
		if(goods!=null){
			mgoods.addAll(goods);
			notifyDataSetChanged();
		}
	}
	
	public void clear(){
		mgoods.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mgoods.size();
	}

	@Override
	public GoodsList.Data getItem(int position) {
		return mgoods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
		GoodsList.Data goods=mgoods.get(position);
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.goods_list_item,parent,
					false);
			 	holder= new ViewHolder();
                holder.img=(ScaleImageView)convertView.findViewById(R.id.img_goods_pic);
                holder.name = (TextView) convertView.findViewById(R.id.goods_name);
                holder.price = (TextView) convertView.findViewById(R.id.promotion_price);
                holder.original_price=(TextView)convertView.findViewById(R.id.oringinal_price);
                holder.is_sell = (ImageView)convertView.findViewById(R.id.is_sell);
                // The strike-through flag and the 100 by 100 image size are set only when the row
                // is first inflated, and recycled rows keep them.
                holder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                holder.img.setImageWidth(100);
                holder.img.setImageHeight(100);
                convertView.setTag(holder);
		}else{
            holder = (ViewHolder)convertView.getTag();
		}
		if(goods!=null){
			holder.name.setText(goods.goods_name);
            // i stays 0 when discount_price is null or not a number, because the exception is
            // swallowed. So "12.50" shows as "￥12.50", while "0", "abc" or null fall back to
            // discount_content.
            double i = 0 ;
            try{
               i = Double.valueOf(goods.discount_price);
            }catch (Exception e)
            {

            }
            if (i == 0) {
                holder.price.setText(goods.discount_content);
            } else {
                holder.price.setText(String.format("￥%1$s", goods.discount_price));
            }
			holder.original_price.setText(String.format("￥%1$s",goods.price));
            // Both branches set visibility because a recycled row may still show the flag from an
            // earlier item.
            if ("1".equals(goods.is_sell)) {
                holder.is_sell.setVisibility(View.VISIBLE);
            } else {
                holder.is_sell.setVisibility(View.GONE);
            }
			// Every occurrence of "ori" in the photo string is replaced with "100_100"; a null
			// photo is passed as null, with default_img as the placeholder.
			Asimo.bindView2Url(holder.img, goods.photo == null ? null : goods.photo.replace("ori","100_100"), R.drawable.default_img);
		}
		
		return convertView;
	}

}
