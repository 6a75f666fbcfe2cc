/*
 * Holder with package-private fields for a goods row's views: text views, a ScaleImageView photo,
 * an icon and a LinearLayout.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.commonlibs.view.ScaleImageView;

final class GoodsListViewHolder
{
  TextView buNameView;
  LinearLayout buLayout;
  TextView discountView;
  ScaleImageView photoView;
  TextView priceView;
  ImageView saleIconView;
  TextView titleView;
}
