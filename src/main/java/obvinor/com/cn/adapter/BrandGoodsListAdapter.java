/*
 * Shows a brand's goods as list rows, each with an image, a name, a current price, a
 * struck-through old price, a discount note and a sold-state badge. setData swaps in a new list,
 * and getView binds one entry, using a ViewHolder stored in the row's tag. Whether
 * discount_content is empty decides which price fields are shown and which price goes in the main
 * price text.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsList.Data;

public class BrandGoodsListAdapter extends BaseAdapter
{
	Context mContext;
	List<Data> mGoodsListDataList;
	
	public BrandGoodsListAdapter(Context context)
	{
		mContext = context;
	}
	
	public void setData(List<Data> newDataList)
	{
		// The caller's list is kept by reference and not copied.
		mGoodsListDataList = newDataList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return mGoodsListDataList != null ? mGoodsListDataList.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Only the upper bound is checked; a position past the end yields null.
		return mGoodsListDataList != null && position < getCount() ? mGoodsListDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		
		if(convertView == null)
		{
			convertView = View.inflate(mContext, R.layout.brand_goods_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.goodsImageView = (ImageView)convertView.findViewById(R.id.category_goods_list_item_imageview_goods_image);
			viewHolder.goodsNameTextView = (TextView)convertView.findViewById(R.id.category_goods_list_item_textview_goods_name);
			viewHolder.priceTextView = (TextView)convertView.findViewById(R.id.category_goods_list_item_textview_goods_price);
			viewHolder.txt_old_price_name=(TextView)convertView.findViewById(R.id.txt_old_price_name);
			viewHolder.txt_old_price=(TextView)convertView.findViewById(R.id.txt_old_price);
			// The strike-through flag is set on the view's Paint once, when the row is created, so
			// it applies to any text later placed in that view.
			viewHolder.txt_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);  
			viewHolder.discountContentLinearLayout = (LinearLayout)convertView.findViewById(R.id.discount_content_ll);
			viewHolder.discouontContentTextView = (TextView)convertView.findViewById(R.id.discount_content_tv);
			viewHolder.img_is_sell=(ImageView)convertView.findViewById(R.id.img_is_sell);
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (ViewHolder)convertView.getTag();
		
		// Both optional views start hidden on each bind so that a recycled row does not keep the
		// previous item's state; the branch at the end decides which one becomes visible.
		viewHolder.discountContentLinearLayout.setVisibility(View.GONE);
		viewHolder.txt_old_price.setVisibility(View.GONE);
		
		Data goodsListData = (Data)getItem(position);
		
		String discount_price = null;
		String goods_name = null;
		String goods_image = null;
		String discount_content=null;
		if(goodsListData != null)
		{
			discount_price = goodsListData.discount_price;
			goods_name = goodsListData.goods_name;
			goods_image = goodsListData.photo;
			discount_content=goodsListData.discount_content;
		}
		
		//设置商品图片
		Asimo.bindView2Url(viewHolder.goodsImageView, goods_image, R.drawable.default_img);
		//设置商品名称
		viewHolder.goodsNameTextView.setText(goods_name);
		//设置商品价格
		viewHolder.priceTextView.setText(mContext.getResources().getString(R.string.prefix_for_money)+discount_price);
		
		try{
			// Only an is_sell value that parses to 1 shows the badge; other numbers, and
			// non-numeric or null strings, which make parseInt throw NumberFormatException, hide
			// it.
			if(Integer.parseInt(goodsListData.is_sell)==1){
				viewHolder.img_is_sell.setVisibility(View.VISIBLE);
			}else {
				viewHolder.img_is_sell.setVisibility(View.GONE);
			}
		} catch(NumberFormatException e){
			viewHolder.img_is_sell.setVisibility(View.GONE);
			e.printStackTrace();
		}
		
		try
		{
			String oldPrice=String.format(mContext.getResources().getString(R.string.txt_old_price), goodsListData.price);
			SpannableString oldPricePs=new SpannableString(oldPrice);
			// The StrikethroughSpan covers the whole formatted old-price string.
			oldPricePs.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.txt_old_price.setText(oldPricePs);
			
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
		// With no discount note, the old price "￥price" is shown and the main price shows
		// discount_price; for example, price 99 and discount_price 79 give a struck "￥99" and
		// "￥79". With a note, the main price shows price, the note is shown, and the old price
		// stays hidden.
		if(TextUtils.isEmpty(discount_content)){
			viewHolder.txt_old_price.setText(String.format("￥%1$s", goodsListData.price));
			viewHolder.txt_old_price.setVisibility(View.VISIBLE);
			
			viewHolder.priceTextView.setText(String.format("￥%1$s", goodsListData.discount_price));
		}else {
			viewHolder.priceTextView.setText(String.format("￥%1$s", goodsListData.price));
			viewHolder.discouontContentTextView.setText(discount_content);
			viewHolder.discountContentLinearLayout.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Holds the row's looked-up views; txt_old_price_name is looked up but never read in getView.
	 */
	class ViewHolder
	{
		public ImageView goodsImageView;
		public TextView goodsNameTextView;
		public TextView priceTextView;
		public TextView txt_old_price_name;
		public TextView txt_old_price;
		public ImageView img_is_sell;
		public LinearLayout discountContentLinearLayout;
		public TextView discouontContentTextView;
	}
}
