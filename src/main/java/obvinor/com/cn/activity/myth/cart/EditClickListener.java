/*
 * Click handler for a cart row's edit button: when a listener is set, it reports the row's group
 * position and goods as a removal.
 */
package obvinor.com.cn.activity.myth.cart;

import android.view.View;

final class EditClickListener implements View.OnClickListener {

	final CartGoodsView cartView;

	EditClickListener(CartGoodsView cartGoodsView) {
		this.cartView = cartGoodsView;
	}

	@Override
	public final void onClick(final View view) {
		if (cartView.editListener != null) {
			cartView.editListener.onGoodsRemoved(cartView.groupPosition,
					cartView.goods);
		}
	}
}
