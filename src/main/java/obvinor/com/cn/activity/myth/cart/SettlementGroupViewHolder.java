/*
 * Caches a settlement store header's tip, name and total views for reuse through the row tag.
 */
package obvinor.com.cn.activity.myth.cart;

import android.widget.TextView;

final class SettlementGroupViewHolder {
	public TextView tipText;
	public TextView nameText;
	public TextView priceText;
	final SettlementAdapter adapter;

	SettlementGroupViewHolder(SettlementAdapter adapter) {
		this.adapter = adapter;
	}
}
