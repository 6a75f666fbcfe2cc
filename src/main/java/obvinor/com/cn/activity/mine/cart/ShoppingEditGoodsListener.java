/*
 * Forwards goods-list edit events to the edit activity, first storing the affected goods and its
 * position or new quantity in the activity's fields, then requesting a server call.
 */
package obvinor.com.cn.activity.mine.cart;

import obvinor.com.cn.activity.myth.cart.GoodsEditListener;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;

final class ShoppingEditGoodsListener implements GoodsEditListener {
	final ShoppingEditActivity activity;

	ShoppingEditGoodsListener(ShoppingEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGoodsRemoved(int position, ShoppingCartList.Data.Goods goods) {
		activity.mGoods = goods;
		activity.mnGoodsPo = position;
		activity.getDataFromServer(5006, goods.bu_goods_id, "");
	}

	@Override
	public final void onQuantityChanged(ShoppingCartList.Data.Goods goods, String number) {
		activity.mGoods = goods;
		activity.mNum = number;
		// Request 5005 passes an empty id argument and sends the id and quantity as one
		// pipe-joined value, so id 42 with number "3" gives "42|3".
		activity.getDataFromServer(5005, "", String.format("%1$s|%2$s", goods.bu_goods_id, number));
	}
}
