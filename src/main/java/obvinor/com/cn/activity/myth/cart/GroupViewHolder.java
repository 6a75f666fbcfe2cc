/*
 * Caches a cart store header's name, total and tip views for ShoppingCartAdapter's recycled group
 * rows.
 */
package obvinor.com.cn.activity.myth.cart;

import android.widget.TextView;

final class GroupViewHolder {
	public TextView nameText;
	public TextView priceText;
	public TextView tipText;
	final ShoppingCartAdapter adapter;

	GroupViewHolder(ShoppingCartAdapter adapter) {
		this.adapter = adapter;
	}

}
