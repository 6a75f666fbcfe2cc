/*
 * On click, passes the stored phone number to the owning adapter's sendInvitationSms, which opens
 * an SMS composer addressed to it.
 */
package obvinor.com.cn.adapter;

import android.view.View;

final class SmsClickListener implements View.OnClickListener {

	private final String phone;

	SmsClickListener(AddressListFriendAdapter adapter, final String phone) {
		this.outer = adapter;
		this.phone = phone;
	}

	final AddressListFriendAdapter outer;

	@Override
	public void onClick(View v) {
		this.outer.sendInvitationSms(this.phone);
	}
}
