/*
 * Lists collected goods. Each row has a photo, an alias, a discount price, a struck-through
 * original price, and a marker shown only for items that can be bought. setData replaces the
 * contents. getView reuses rows through a ViewHolder tag and rebinds every field from getItem.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsCollectList;

public class GoodsCollectListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<GoodsCollectList.Data> mGoodsCollectListDataList = new ArrayList<GoodsCollectList.Data>();
	/**
	 * Prefix put in front of both prices in getView.
	 */
	final String RMB = "\uffe5";
	/**
	 * The is_sell value that makes the can-buy marker visible.
	 */
	final String CAN_BUY = "1";
	
	public GoodsCollectListAdapter(Context context) {
		mContext = context;
	}
	
	/**
	 * Copies the given records into the adapter's own list. A null argument leaves it empty, and a
	 * redraw is requested either way.
	 */
	public void setData(List<GoodsCollectList.Data> newList) {
		mGoodsCollectListDataList.clear();
		if (newList != null) {
			mGoodsCollectListDataList.addAll(newList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mGoodsCollectListDataList != null ? mGoodsCollectListDataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null, which getView draws with the empty-photo image
		// and no item texts.
		return mGoodsCollectListDataList != null && mGoodsCollectListDataList.size() > position ? mGoodsCollectListDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.goods_list_view_item, null);
			viewHolder = new ViewHolder();
			viewHolder.photoImageView = (ImageView)convertView.findViewById(R.id.goods_photo);
			viewHolder.aliasTextView = (TextView)convertView.findViewById(R.id.goods_alias);
			viewHolder.discountPriceTextView = (TextView)convertView.findViewById(R.id.goods_price);
			viewHolder.originalPriceTextView = (TextView)convertView.findViewById(R.id.goods_original_price);
			viewHolder.canBuyOrNotImageView = (ImageView)convertView.findViewById(R.id.goods_can_buy_or_not);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// A fresh listener is set on every bind. It returns false and consumes no touch, so the
		// row's normal touch handling still runs.
		convertView.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}			
		});
		
		// Hidden first, so a recycled row shows the marker only when this item's is_sell equals
		// CAN_BUY.
		viewHolder.canBuyOrNotImageView.setVisibility(View.GONE);
		
		GoodsCollectList.Data goodsCollectListData = null;
		String photo = null, alias = null, discountPrice = null, price = null, is_sell = null;
		goodsCollectListData = (GoodsCollectList.Data)getItem(position);
		if (goodsCollectListData != null) {
			if (TextUtils.isEmpty(goodsCollectListData.photo)) {
				photo = "";
			} else {
				String tempUrl = goodsCollectListData.photo;
				// ori becomes 150_150 everywhere in the URL, so .../ori/a.jpg gives
				// .../150_150/a.jpg.
				tempUrl = tempUrl.replace("ori", "150_150");
				photo = tempUrl;
			}
			alias = goodsCollectListData.alias;
			discountPrice = goodsCollectListData.discount_price;
			price = goodsCollectListData.price;
			is_sell = goodsCollectListData.is_sell;
		}
		if(TextUtils.isEmpty(photo))
		{
			viewHolder.photoImageView.setImageResource(R.drawable.sns_empty_photo);
		}
		else
		{
			// A non-empty URL is bound with default_img as the fallback. An empty one uses
			// sns_empty_photo above.
			Asimo.bindView2Url(viewHolder.photoImageView, photo, R.drawable.default_img);
		}
		viewHolder.aliasTextView.setText(alias);
		
		viewHolder.discountPriceTextView.setText(RMB + discountPrice);
		// Applied on every bind. setFlags replaces all paint flags with strike-through alone.
		viewHolder.originalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.originalPriceTextView.setText(RMB + price);
		
		if (CAN_BUY.equals(is_sell)) {
			viewHolder.canBuyOrNotImageView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	class ViewHolder {
		ImageView photoImageView;
		TextView aliasTextView, discountPriceTextView, originalPriceTextView;
		ImageView canBuyOrNotImageView;
	}
}
