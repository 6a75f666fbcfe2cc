/*
 * Opens the shop screen through Navigator with a null second argument; it is bound to the button
 * with id service.
 */
package obvinor.com.cn.activity.mine;

import android.view.View;

import obvinor.com.cn.navigation.Navigator;

final class ServiceClickListener implements View.OnClickListener {
	final MineListAdapter adapter;

	ServiceClickListener(MineListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
    public final void onClick(View v) {
		Navigator.openMyShop(adapter.fragment.getActivity(), null);
	}
}
