/*
 * Caches the child views of one order_list_item row. OrderListAdapter.getView stores it as the
 * row's tag so a recycled row skips the findViewById lookups.
 */
package obvinor.com.cn.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderViewHolder {

	final OrderListAdapter adapter;
	TextView orderNoView;
	LinearLayout goodsContainer;
	LinearLayout bottomLayout;
	TextView totalAmountView;
	TextView logisticsAmountView;
	Button leftButton;
	Button middleButton;
	Button rightButton;

	OrderViewHolder(OrderListAdapter orderListAdapter) {
		adapter = orderListAdapter;
	}
}
