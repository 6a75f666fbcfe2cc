/*
 * Binds goods rows that show a photo, a name, prices and a sale badge. Each row keeps its inflated
 * view and a GoodsViewHolder3 in the view's tag so it can be reused. setGoodsList replaces the
 * whole list and triggers a redraw. Each getView first resets the optional widgets, then picks one
 * of two price layouts depending on whether the item has discount text.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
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
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.GoodsList;

/**
 * Binds GoodsList.Data rows. A null list shows as an empty list.
 */
public final class GoodsListAdapter2 extends BaseAdapter {
	List<GoodsList.Data> goodslist;
	Context context;

	public GoodsListAdapter2(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list appear only after another
	 * notify.
	 */
	public final void setGoodsList(List<GoodsList.Data> goodsList) {
		this.goodslist = goodsList;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return null != this.goodslist ? this.goodslist.size() : 0;
	}

	@Override
	public final Object getItem(int pos) {
		// Returns null when there is no list or pos is at or past the end.
		return ((null != this.goodslist) && (pos < getCount()))
				? this.goodslist.get(pos) : null;
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View view, ViewGroup parent) {
		GoodsViewHolder3 holder;
		if (view == null) {
			view = View.inflate(this.context, R.layout.brand_goods_list_item, null);
			holder = new GoodsViewHolder3(this);
			holder.image = ((ImageView) view.findViewById(R.id.category_goods_list_item_imageview_goods_image));
			holder.name = ((TextView) view.findViewById(R.id.category_goods_list_item_textview_goods_name));
			holder.discountPrice = ((TextView) view.findViewById(R.id.category_goods_list_item_textview_goods_price));

			holder.originalPrice = ((TextView) view.findViewById(R.id.txt_old_price_name));
			holder.strikePrice = ((TextView) view.findViewById(R.id.txt_old_price));
			// Replaces all paint flags with exactly these two. This runs only when the row is first
			// inflated.
			holder.strikePrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.discountContainer = ((LinearLayout) view
					.findViewById(R.id.discount_content_ll));
			holder.discountContent = ((TextView) view
					.findViewById(R.id.discount_content_tv));
			holder.saleTag = ((ImageView) view.findViewById(R.id.img_is_sell));
			view.setTag(holder);
		} else {
			holder = ((GoodsViewHolder3) view.getTag());
		}
		// Both start hidden on every bind because a reused row may still show them from its
		// previous item. The branches below reveal only the one they need.
		holder.discountContainer.setVisibility(View.GONE);
		holder.strikePrice.setVisibility(View.GONE);
		String goodsNumber, goodsLogo, goodsContent, goodsPrice, discountContent;
		goodsContent = goodsLogo = goodsPrice = goodsNumber = discountContent = null;
		GoodsList.Data goods = (GoodsList.Data) getItem(pos);
		if (null != goods) {
			goodsNumber = goods.discount_price;
			goodsLogo = goods.goods_name;
			goodsContent = goods.photo;
			discountContent = goods.discount_content;
		}
		ApiRequest.loadImage(holder.image, goodsContent, R.drawable.default_goods_image);

		holder.name.setText(goodsLogo);
		// This text carries the resource prefix, but each branch below overwrites it.
		holder.discountPrice.setText(this.context.getResources().getString(
				R.string.goods_list_price_prefix)
				+ goodsNumber);
		try {
			// Only a value that parses to 1 shows the badge. "0" hides it, and null or non-numeric
			// text also hides it through NumberFormatException.
			if (Integer.parseInt(goods.is_sell) == 1)
				holder.saleTag.setVisibility(View.VISIBLE);
			else
				holder.saleTag.setVisibility(View.GONE);
		} catch (NumberFormatException e) {
			holder.saleTag.setVisibility(View.GONE);
			e.printStackTrace();
		}

		try {
			// Builds a fully struck-through old-price string from a resource format. The branch
			// below either replaces it or leaves it hidden.
			goodsPrice = String.format(
					this.context.getResources().getString(R.string.goods_list_old_price),
					new Object[] { goods.price });
			SpannableString withStrikethroughSpan = new SpannableString(
					goodsPrice);
			withStrikethroughSpan.setSpan(new StrikethroughSpan(), 0,
					goodsPrice.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.strikePrice.setText(withStrikethroughSpan);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		// Without discount text, the struck line shows ￥price and the main price shows
		// ￥discount_price. For example, price 99 and discount_price 79 give a struck ￥99 beside
		// ￥79.
		if (TextUtils.isEmpty(discountContent)) {
			holder.strikePrice.setText(String.format("￥%1$s",
					new Object[] { goods.price }));
			holder.strikePrice.setVisibility(View.VISIBLE);
			holder.discountPrice
					.setText(String.format("￥%1$s",
							new Object[] { goods.discount_price }));
			return view;
		}
			// With discount text, the struck price stays hidden, the main price shows the full
			// price, and the discount container appears. For example, price 99 shows ￥99 above the
			// discount line.
			holder.discountPrice.setText(String.format("￥%1$s",
					new Object[] { goods.price }));
			holder.discountContent.setText(discountContent);
			holder.discountContainer.setVisibility(View.VISIBLE);
			return view;
	}
}
