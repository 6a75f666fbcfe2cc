/*
 * Handles the cancel button on an order row by first asking for confirmation. The positive button
 * passes the order id to ConfirmCancelListener, and the negative button only closes the dialog.
 */
package obvinor.com.cn.adapter;

import android.app.AlertDialog;
import android.view.View;

import obvinor.com.cn.R;

final class CancelOrderListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final String orderId;

	CancelOrderListener(OrderListAdapter orderListAdapter, String orderId) {
		adapter = orderListAdapter;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context).
				setMessage(R.string.tip_cancel_order).
				setPositiveButton(R.string.cfm_confirm, new ConfirmCancelListener(this, orderId)).
				setNegativeButton(R.string.cfm_dismiss, new DismissDialogListener(this)).
				create().show();
	}
}
