/*
 * Links a cart row's quantity stepper to the row. onCellTouch decides whether a minus or plus
 * press is allowed from the goods' order limits and stock. onQuerySubmit passes the resulting
 * quantity string on to the row's listener.
 */
package obvinor.com.cn.activity.myth.cart;

import android.text.TextUtils;
import android.widget.Toast;

import obvinor.com.cn.view.QueryListener;

final class QuantityChangeHandler implements QueryListener {

	final CartGoodsView cartView;

	QuantityChangeHandler(CartGoodsView cartGoodsView) {
		this.cartView = cartGoodsView;
	}

	@Override
	public final void onQuerySubmit(final String key) {
		if (cartView.editListener != null) {
			cartView.editListener.onQuantityChanged(cartView.goods, key);
		}
	}

	/**
	 * 购物车增减商品时的库存库量的校验
	 * 
	 * @param current
	 *            当前的数量
	 * 
	 * @param isAdd 判断是加号还是减号 0为减号，1为加号
	 * @return 是否通过判断校验
	 */
	@Override
	public final boolean onCellTouch(final int current, final int isAdd) {
		// Minus is refused when the new count would fall below min_order, e.g. current 3 with
		// min_order 3 gives 2 < 3; no toast when current is 1.
		if (0 == isAdd) {
			if (current - 1 < Integer.parseInt(cartView.goods.min_order)) {
				if (current != 1) {
					Toast.makeText(cartView.getContext(), "少于最低购买数量", 1).show();
				}
				return false;
			} else {
				return true;
			}
		} else if (1 == isAdd) {
			if (TextUtils.isEmpty(cartView.goods.stock)) {
				return false;
			}
			// Stock is checked before max_order; a negative max_order means no upper limit, while
			// max_order 5 at current 5 gives 6 > 5 and is refused.
			if (current + 1 > Integer.parseInt(cartView.goods.stock
					.trim())) {
				Toast.makeText(cartView.getContext(), "库存不够", 1).show();
				return false;
			} else if (Integer.parseInt(cartView.goods.max_order
					.trim()) >= 0
					&& current + 1 > Integer
							.parseInt(cartView.goods.max_order.trim())) {
				Toast.makeText(cartView.getContext(), "超过最大购买数量", 1).show();
				return false;
			} else {
				return true;
			}
		}
		// Any isAdd other than 0 or 1 is refused.
		return false;
	}

}
