/*
 * Dialog button handler for the cart activity that only cancels the dialog; the stored activity
 * reference is never read here.
 */
package obvinor.com.cn.activity.mine.cart;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final ShoppingCartAcivity activity;

	CancelDialogListener(ShoppingCartAcivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
