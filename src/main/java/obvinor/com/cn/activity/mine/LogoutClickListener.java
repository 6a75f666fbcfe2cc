/*
 * Opens the collection screen through Navigator when tapped; MineListAdapter binds it to the
 * button with id logout.
 */
package obvinor.com.cn.activity.mine;

import android.view.View;

import obvinor.com.cn.navigation.Navigator;

final class LogoutClickListener implements View.OnClickListener {
	final MineListAdapter adapter;

	LogoutClickListener(MineListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
    public final void onClick(View v) {
		Navigator.openMyCollection(adapter.fragment.getActivity());
	}
}
