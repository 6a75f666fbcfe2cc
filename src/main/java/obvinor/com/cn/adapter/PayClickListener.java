/*
 * Handles the pay button on an order. It offers three payment options in a list dialog, and the
 * tapped index goes to PayMethodListener together with the order id and the Activity.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import obvinor.com.cn.R;

final class PayClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final String orderId;

	PayClickListener(OrderListAdapter orderListAdapter, String orderId) {
		adapter = orderListAdapter;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		Activity activity = (Activity) adapter.context;

		final String payWayZfb = adapter.context.getResources().getString(R.string.order_pay_zfb);
		final String payWayWx = adapter.context.getResources().getString(R.string.order_pay_wx);
		String payWayYl = adapter.context.getResources().getString(R.string.str_pay_ylpay);
		// The order of this array matters, because PayMethodListener maps indexes 0, 1 and 2 to
		// these entries in this order.
		String[] items = {payWayZfb, payWayWx, payWayYl};

		new AlertDialog.Builder(activity).
				setItems(items, new PayMethodListener(this, orderId, activity)).
				create().
				show();

	}
}
