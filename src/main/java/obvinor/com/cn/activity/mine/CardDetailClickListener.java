/*
 * Handles a tap on the row's first button by opening a web view titled with the card_detail
 * string. The view loads a page built from the stored user id and is flagged as coming from this
 * screen.
 */
package obvinor.com.cn.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import obvinor.com.cn.R;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.prefs.AppPrefs;

final class CardDetailClickListener implements View.OnClickListener {
	final MineListAdapter adapter;

	CardDetailClickListener(MineListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
    public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("title", adapter.fragment.getActivity().getResources().getString(R.string.card_detail));
		String userId = AppPrefs.getUserId(adapter.fragment.getActivity());
		// With no stored user id, the url is null rather than a page with an empty id.
		bundle.putString("url",
				TextUtils.isEmpty(userId) ? null : (String.format("http://app.store.example/v1/page/card_detail?user_id=%1$s", userId)));
		bundle.putBoolean("from_mine", true);
		Navigator.openWebView(adapter.fragment.getActivity(), false, bundle);
	}
}
