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

/**
 * Adapter for group-purchase product rows.
 */
public final class GroupPurchaseAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater = null;
  private List<BaseGroupPurchase.Data.Products> products;

  public GroupPurchaseAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    this.products = new ArrayList();
  }

  /**
   * A position outside the list throws IndexOutOfBoundsException.
   */
  public final BaseGroupPurchase.Data.Products getProduct(int paramInt)
  {
    return this.products.get(paramInt);
  }

  /**
   * Removing the list's own contents from itself empties it.
   */
  public final void clearProducts()
  {
    this.products.removeAll(this.products);
    notifyDataSetChanged();
  }

  /**
   * paramList must not be null, since ArrayList.addAll throws NullPointerException on it. Its
   * entries are copied in, not the list itself.
   */
  public final void addProducts(List<BaseGroupPurchase.Data.Products> paramList)
  {
    this.products.addAll(paramList);
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    return this.products.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return getProduct(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    GroupPurchaseViewHolder holder;
    if (paramView == null)
    {
      holder = new GroupPurchaseViewHolder();
      paramView = this.inflater.inflate(R.layout.group_purchase_adapter, paramViewGroup, false);
      holder.photoView = ((ImageView)paramView.findViewById(R.id.promo_pic));
      holder.titleView = ((TextView)paramView.findViewById(R.id.title));
      holder.groupPriceView = ((TextView)paramView.findViewById(R.id.group_purchase_price));
      holder.marketPriceView = ((TextView)paramView.findViewById(R.id.oringinal_price));
      // strike through the market price
      holder.marketPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
      holder.paidCountView = ((TextView)paramView.findViewById(R.id.paid_count));
      holder.discountView = ((TextView)paramView.findViewById(R.id.discount));
      // built but never attached to the row
      ImageView divider = new ImageView(this.context);
      divider.setBackgroundResource(R.drawable.list_divider);
      divider.setLayoutParams(new Gallery.LayoutParams(2000, 2));
      paramView.setTag(holder);
    }
    else
    {
      holder = (GroupPurchaseViewHolder)paramView.getTag();
    }
    // Every field is set on every bind, so recycled rows never keep stale text.
    holder.titleView.setText(this.products.get(paramInt).title);
    holder.groupPriceView.setText("￥" + this.products.get(paramInt).groupPrice);
    holder.marketPriceView.setText("￥" + this.products.get(paramInt).marketPrice);
    // paidCount is fed to the format string resource, so it must fit that format's placeholder.
    holder.paidCountView.setText(String.format(this.context.getString(R.string.group_purchase_paid_count), new Object[] { this.products.get(paramInt).paidCount }));
    // The discount is shown with a "折" suffix, e.g. "8.5" becomes "8.5折".
    holder.discountView.setText(this.products.get(paramInt).discount + "折");
    // Every "ori" in promoPic becomes "100_100", and a null promoPic is passed on as null.
    ApiRequest.loadImage(holder.photoView, this.products.get(paramInt).promoPic == null ? null : this.products.get(paramInt).promoPic.replace("ori", "100_100"), R.drawable.default_goods_image);
    return paramView;
  }
}
