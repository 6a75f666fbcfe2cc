/*
 * Holds one goods row's views and the adapter that made it. GoodsListAdapter2 looks the views up
 * once when it inflates the row and reuses them on every later bind.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class GoodsViewHolder3 {
	public TextView name;
	public ImageView image;
	public TextView discountPrice;
	public TextView originalPrice;
	public TextView strikePrice;
	public LinearLayout discountContainer;
	public ImageView saleTag;
	public TextView discountContent;
	final GoodsListAdapter2 adapter;
	
	GoodsViewHolder3(GoodsListAdapter2 adapter2) {
		this.adapter = adapter2;
	}
}
