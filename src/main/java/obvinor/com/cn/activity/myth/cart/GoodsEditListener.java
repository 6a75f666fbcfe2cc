/*
 * Callbacks from a cart row: removal of goods from a group, and a new quantity string.
 */
package obvinor.com.cn.activity.myth.cart;

import obvinor.com.cn.protocol.clazz.ShoppingCartList;

public interface GoodsEditListener {
	void onGoodsRemoved(int position, ShoppingCartList.Data.Goods goods);

	void onQuantityChanged(ShoppingCartList.Data.Goods goods, String newQuantity);
}
