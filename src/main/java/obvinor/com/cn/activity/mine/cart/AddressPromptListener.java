/*
 * Dialog button handler for the shopping cart screen that opens the address manager from the cart
 * activity, then cancels the prompting dialog.
 */
package obvinor.com.cn.activity.mine.cart;

import android.content.DialogInterface;

import obvinor.com.cn.navigation.Navigator;

final class AddressPromptListener implements DialogInterface.OnClickListener {
	final ShoppingCartAcivity activity;

	AddressPromptListener(ShoppingCartAcivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Navigator.openAddressManager(activity, false);
		dialog.cancel();
	}
}
