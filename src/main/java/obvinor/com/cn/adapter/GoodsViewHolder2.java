/*
 * Caches a GoodsAdapter2 row's five views as its tag, so recycled rows skip findViewById.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder2
{
  TextView aliasView;
  TextView discountPriceView;
  ImageView photoView;
  TextView priceView;
  ImageView saleIconView;
  final GoodsAdapter2 adapter;

  GoodsViewHolder2(GoodsAdapter2 adapter)
  {
    this.adapter = adapter;
  }
}
