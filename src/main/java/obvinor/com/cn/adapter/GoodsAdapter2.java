/*
 * Lists goods in rows showing a photo, alias, discount price, struck-through original price and an
 * on-sale icon. setGoods copies the given entries into the adapter's own list and redraws. getView
 * keeps a GoodsViewHolder2 as each row's tag and looks the goods up through getGoods, which checks
 * bounds. It loads the photo through ApiRequest after rewriting its URL, and binds null fields
 * when no goods exist at that position.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.Goods;

public final class GoodsAdapter2 extends BaseAdapter
{
  private Context context;
  private ArrayList<Goods> goodsList = new ArrayList();
  final String currencySymbol = "￥";
  final String onSaleFlag = "1";

  public GoodsAdapter2(Context context)
  {
    this.context = context;
  }

  public final Goods getGoods(int position)
  {
    // A position at or past the end returns null instead of throwing. A negative position still
    // reaches ArrayList.get and throws.
    if ((this.goodsList != null) && (position < this.goodsList.size()))
      return this.goodsList.get(position);
    return null;
  }

  @Override
  public final int getCount()
  {
    if (this.goodsList != null)
      return this.goodsList.size();
    return 0;
  }

  @Override
  public final Object getItem(int position)
  {
    return getGoods(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  public final void setGoods(List<Goods> goods)
  {
    // Clearing and then copying means a null argument empties the list, and the caller's list is
    // never kept.
    this.goodsList.clear();
    if (goods != null)
      this.goodsList.addAll(goods);
    notifyDataSetChanged();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    String price = null;
    GoodsViewHolder2 holder;
    if (convertView == null)
    {
      convertView = View.inflate(this.context, R.layout.goods_list_view_item, null);
      holder = new GoodsViewHolder2(this);
      holder.photoView = ((ImageView)convertView.findViewById(R.id.goods_photo));
      holder.aliasView = ((TextView)convertView.findViewById(R.id.goods_alias));
      holder.discountPriceView = ((TextView)convertView.findViewById(R.id.goods_price));
      holder.priceView = ((TextView)convertView.findViewById(R.id.goods_original_price));
      holder.saleIconView = ((ImageView)convertView.findViewById(R.id.goods_can_buy_or_not));
      convertView.setTag(holder);
    }
    else
    {
      holder = (GoodsViewHolder2)convertView.getTag();
    }
    // A new listener is set on every bind. It returns false, so it never consumes a touch.
    convertView.setOnTouchListener(new GoodsItemTouchListener(this));
    // The icon is hidden on every bind so a recycled row never keeps it, and shown again only
    // when is_sell is "1".
    holder.saleIconView.setVisibility(View.GONE);
    Goods goods = getGoods(position);
    String discountPrice;
    String alias;
    String photoUrl;
    String isSell;
    if (goods != null)
    {
      // Every "ori" in the URL becomes "150_150", so ".../ori/a.jpg" becomes ".../150_150/a.jpg".
      photoUrl = TextUtils.isEmpty(goods.getPhoto()) ? "" : goods.getPhoto().replace("ori", "150_150");
      alias = goods.getAlias();
      discountPrice = goods.getDiscount_price();
      price = goods.getPrice();
      isSell = goods.getIs_sell();
    }
    else
    {
      isSell = null;
      discountPrice = null;
      alias = null;
      photoUrl = null;
    }
    // An empty or missing URL shows the goods_no_photo drawable. Otherwise the URL goes to
    // ApiRequest.loadImage together with default_goods_image.
    if (TextUtils.isEmpty(photoUrl))
      holder.photoView.setImageResource(R.drawable.goods_no_photo);
    else
      ApiRequest.loadImage(holder.photoView, photoUrl, R.drawable.default_goods_image);
    holder.aliasView.setText(alias);
    holder.discountPriceView.setText("￥" + discountPrice);
    // strike through the original price
    holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    holder.priceView.setText("￥" + price);
    if ("1".equals(isSell))
      holder.saleIconView.setVisibility(View.VISIBLE);
    return convertView;
  }
}
