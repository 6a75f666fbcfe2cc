package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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
      paramView = this.inflater.inflate(2130903140, paramViewGroup, false);
      holder.photoView = ((ImageView)paramView.findViewById(2131100199));
      holder.titleView = ((TextView)paramView.findViewById(2131100200));
      holder.groupPriceView = ((TextView)paramView.findViewById(2131100201));
      holder.marketPriceView = ((TextView)paramView.findViewById(2131100179));
      // strike through the market price
      holder.marketPriceView.getPaint().setFlags(17);
      holder.paidCountView = ((TextView)paramView.findViewById(2131100203));
      holder.discountView = ((TextView)paramView.findViewById(2131100202));
      // built but never attached to the row
      ImageView divider = new ImageView(this.context);
      divider.setBackgroundResource(2130837815);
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
    holder.paidCountView.setText(String.format(this.context.getString(2131165982), new Object[] { this.products.get(paramInt).paidCount }));
    // The discount is shown with a "折" suffix, e.g. "8.5" becomes "8.5折".
    holder.discountView.setText(this.products.get(paramInt).discount + "折");
    // Every "ori" in promoPic becomes "100_100", and a null promoPic is passed on as null.
    ApiRequest.loadImage(holder.photoView, this.products.get(paramInt).promoPic == null ? null : this.products.get(paramInt).promoPic.replace("ori", "100_100"), 2130837664);
    return paramView;
  }
}
