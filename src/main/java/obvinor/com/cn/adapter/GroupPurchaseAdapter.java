/*
 * Lists group-purchase products in rows showing a picture, title, group and market prices, paid
 * count and discount. addProducts appends entries and clearProducts removes them all, and each
 * call then redraws. The adapter owns its list. getView inflates group_purchase_adapter only for
 * new rows and keeps its views in a GroupPurchaseViewHolder. It then reads the product at that
 * position for every field.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.BaseGroupPurchase;

public final class GroupPurchaseAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater = null;
  /**
   * Created in the constructor and never replaced, so getCount and getProduct never see null.
   */
  private List<BaseGroupPurchase.Data.Products> products;

  public GroupPurchaseAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.products = new ArrayList();
  }

  public final BaseGroupPurchase.Data.Products getProduct(int position)
  {
    // Unlike GoodsAdapter2.getGoods, an out-of-range position throws here instead of returning
    // null.
    return this.products.get(position);
  }

  public final void clearProducts()
  {
    // Removing the list's own elements from itself empties it.
    this.products.removeAll(this.products);
    notifyDataSetChanged();
  }

  /**
   * The given list must not be null, since ArrayList.addAll throws NullPointerException on it. Its
   * entries are copied in, not the list itself.
   */
  public final void addProducts(List<BaseGroupPurchase.Data.Products> products)
  {
    this.products.addAll(products);
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    return this.products.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return getProduct(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    GroupPurchaseViewHolder holder;
    if (convertView == null)
    {
      holder = new GroupPurchaseViewHolder();
      // Passing parent with attachToRoot false gives the row layout parameters from the parent
      // without adding it there. The ListView adds the row itself.
      convertView = this.inflater.inflate(R.layout.group_purchase_adapter, parent, false);
      holder.photoView = ((ImageView)convertView.findViewById(R.id.promo_pic));
      holder.titleView = ((TextView)convertView.findViewById(R.id.title));
      holder.groupPriceView = ((TextView)convertView.findViewById(R.id.group_purchase_price));
      // The strike-through flag below is set only when the row is created. It stays on this
      // TextView's paint across every later rebind.
      holder.marketPriceView = ((TextView)convertView.findViewById(R.id.oringinal_price));
      // strike through the market price
      holder.marketPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
      holder.paidCountView = ((TextView)convertView.findViewById(R.id.paid_count));
      holder.discountView = ((TextView)convertView.findViewById(R.id.discount));
      // built but never attached to the row
      ImageView divider = new ImageView(this.context);
      divider.setBackgroundResource(R.drawable.list_divider);
      divider.setLayoutParams(new Gallery.LayoutParams(2000, 2));
      convertView.setTag(holder);
    }
    else
    {
      holder = (GroupPurchaseViewHolder)convertView.getTag();
    }
    holder.titleView.setText(this.products.get(position).title);
    holder.groupPriceView.setText("￥" + this.products.get(position).groupPrice);
    holder.marketPriceView.setText("￥" + this.products.get(position).marketPrice);
    // paidCount fills the format specifier in the group_purchase_paid_count string resource.
    holder.paidCountView.setText(String.format(this.context.getString(R.string.group_purchase_paid_count), new Object[] { this.products.get(position).paidCount }));
    holder.discountView.setText(this.products.get(position).discount + "折");
    // A null promoPic passes null to the loader. Otherwise every "ori" in the URL is rewritten to
    // "100_100".
    ApiRequest.loadImage(holder.photoView, this.products.get(position).promoPic == null ? null : this.products.get(position).promoPic.replace("ori", "100_100"), R.drawable.default_goods_image);
    return convertView;
  }
}
