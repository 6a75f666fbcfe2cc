/*
 * Opens the coupon screen through Navigator; MineListAdapter binds it to the second button, whose
 * id is coupon.
 */
package obvinor.com.cn.activity.mine;

import android.view.View;

import obvinor.com.cn.navigation.Navigator;

final class ShareClickListener implements View.OnClickListener {
	final MineListAdapter adapter;

	ShareClickListener(MineListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
    public final void onClick(View v) {
		Navigator.openCoupon(adapter.fragment.getActivity());
	}
}
