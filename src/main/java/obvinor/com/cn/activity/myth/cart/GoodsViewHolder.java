/*
 * Holds one settlement goods row's views so SettlementAdapter looks them up once per inflated row
 * and reuses them through the row's tag.
 */
package obvinor.com.cn.activity.myth.cart;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
	public ImageView image;
	public TextView nameText;
	public TextView priceText;
	public TextView specText;
	public TextView quantityText;
	public TextView tipText;
	final SettlementAdapter adapter;

	GoodsViewHolder(SettlementAdapter adapter) {
		this.adapter = adapter;
	}
}
