/*
 * Help screen: initViews inflates the help layout and sets its title, and onClick finishes the
 * activity for a click from the top bar back button, ignoring other ids. Pause and resume are
 * reported to Umeng analytics.
 */
package obvinor.com.cn.activity.more;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;

/**
 * 帮助
 */
public class HelpActivity extends BaseActivity implements OnClickListener {

	@Override
	protected final void initViews(final Bundle savedInstanceState) {
		setContentView(R.layout.more_help);

		setTitleButton(null);
		setTitle(R.string.more_help);

	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.topbar_btn_back:
			finish();
			break;

		default:
			break;
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(HelpActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(HelpActivity.this);
    }
}
