package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views are found once on inflate and stored in the row's tag.
 */
final class GroupPurchaseViewHolder
{
  TextView discountView;
  TextView groupPriceView;
  TextView marketPriceView;
  TextView paidCountView;
  ImageView photoView;
  TextView titleView;
}
