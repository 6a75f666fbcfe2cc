/*
 * On click, stores the bound AddressNode in a Bundle under "address_bundle". It then opens the
 * add-address screen through Navigator from the owning adapter's activity.
 */
package obvinor.com.cn.adapter;

import android.os.Bundle;
import android.view.View;

import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.protocol.clazz.AddressList.AddressNode;

final class EditAddressClickListener implements View.OnClickListener {

	private final AddressNode adress;

	EditAddressClickListener(AddressManagerAdapter adapter, final AddressNode adress) {
		this.outer = adapter;
		this.adress = adress;
	}

	final AddressManagerAdapter outer;

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("address_bundle", adress);
		Navigator.openAddAddress(this.outer.activity, bundle);
	}

}
