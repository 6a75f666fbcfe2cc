/*
 * Runs when the cancel dialog's confirm button is pressed. It sends the order id as the only
 * order_id parameter through ApiRequest.cancelOrder on the adapter's shared RequestManager, and
 * CancelOrderCallback handles the reply.
 */
package obvinor.com.cn.adapter;

import android.content.DialogInterface;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;

final class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final CancelOrderListener parent;
	private final String orderId;

	ConfirmCancelListener(CancelOrderListener parent, String orderId) {
		this.parent = parent;
		this.orderId = orderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> params = new HashMap<>();
		params.put("order_id", orderId);
		ApiRequest.cancelOrder(params, parent.adapter.httpClient, new CancelOrderCallback(this));
	}
}
