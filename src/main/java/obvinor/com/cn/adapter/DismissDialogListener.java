/*
 * Negative button of the cancel-order dialog: it only dismisses the dialog, so no request is sent.
 */
package obvinor.com.cn.adapter;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final CancelOrderListener parent;

	DismissDialogListener(CancelOrderListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
