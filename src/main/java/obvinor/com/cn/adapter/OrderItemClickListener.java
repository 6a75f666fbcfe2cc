/*
 * Handles a tap on a sub-order row in list mode 1. It packs order_list_id and order_id into a
 * Bundle and passes them to Navigator.openReturnGoodsList.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import obvinor.com.cn.navigation.Navigator;

final class OrderItemClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final String orderListId;
	private final String orderId;

	OrderItemClickListener(OrderListAdapter orderListAdapter, String orderListId, String orderId) {
		adapter = orderListAdapter;
		this.orderListId = orderListId;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {

		// The adapter must be built with an Activity context, or this cast throws
		// ClassCastException.
		Activity activity = (Activity) adapter.context;
		Bundle args = new Bundle();
		args.putString("order_list_id", orderListId);
		args.putString("order_id", orderId);
		Navigator.openReturnGoodsList(activity, args);

	}
}
