/*
 * Handles the receipt button on a sub-order. A click sends order_id and order_list_id through
 * ApiRequest.checkConsumerSign on the adapter's RequestManager, and ConfirmReceiptCallback handles
 * the reply.
 */
package obvinor.com.cn.adapter;

import android.view.View;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;

final class ConfirmReceiptListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final String orderId;
	private final String orderListId;

	ConfirmReceiptListener(OrderListAdapter orderListAdapter, String orderId, String orderListId) {
		adapter = orderListAdapter;
		this.orderId = orderId;
		this.orderListId = orderListId;
	}

	@Override
	public void onClick(View v) {

		// No confirmation step comes first, so each click on the enabled button sends a new
		// request.
		HashMap<String,String> params=new HashMap<String,String>();

		params.put("order_id", orderId);
		params.put("order_list_id", orderListId);
		ApiRequest.checkConsumerSign(params,adapter.httpClient,new ConfirmReceiptCallback(this));

	}
}
