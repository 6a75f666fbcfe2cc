/*
 * Opens PersonalInfo for a result with request code 1, started from the fragment so that the
 * fragment receives the result, then logs the M5_MODIFY_PROFILE event.
 */
package obvinor.com.cn.activity.mine;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import obvinor.com.cn.activity.userinfo.PersonalInfo;
import obvinor.com.cn.app.AppGlobals;

final class ProfileClickListener implements View.OnClickListener {
	final MineListAdapter adapter;

	ProfileClickListener(MineListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
    public final void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(), PersonalInfo.class);
		adapter.fragment.startActivityForResult(intent, 1);
		// The event is skipped when no current activity is recorded.
		if (AppGlobals.currentActivity != null) {
			MobclickAgent.onEvent(AppGlobals.currentActivity, "M5_MODIFY_PROFILE");
		}
	}
}
