/*
 * Handles a tap on a sub-order row in list mode 2. It sends the same order_list_id and order_id
 * Bundle to Navigator.openReturnGoodsList, using the Activity cast from the adapter's context.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import obvinor.com.cn.navigation.Navigator;

final class OrderItemDetailClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final String orderListId;
	private final String orderId;

	OrderItemDetailClickListener(OrderListAdapter orderListAdapter, String orderListId, String orderId) {
		adapter = orderListAdapter;
		this.orderListId = orderListId;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {

		// This cast requires the adapter to be built with an Activity context.
		Activity activity = (Activity) adapter.context;
		Bundle args = new Bundle();
		args.putString("order_list_id", orderListId);
		args.putString("order_id", orderId);
		Navigator.openReturnGoodsList(activity, args);


	}
}
