/*
 * Base activity that tracks the foreground screen in AppGlobals.currentActivity and creates a
 * UiHelper. It reports pause and resume to the Umeng analytics agent and refreshes the badge. On a
 * root screen with an empty fragment back stack, it needs two back presses to exit.
 */
package obvinor.com.cn.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.calnotor.uilib.UiHelper;

import obvinor.com.cn.app.AppGlobals;
import obvinor.com.cn.util.BadgeManager;

public abstract class BaseFragmentActivity extends FragmentActivity {
	protected UiHelper helper;
	private long lastBackPressTime = 0L;
	protected String className = getClass().getSimpleName();

	/**
	 * A screen counts as root if it, or its parent activity, is the task root.
	 */
	private boolean isRootActivity() {
		if (isTaskRoot())
			return true;
		return ((getParent() != null) && (getParent().isTaskRoot()));
	}

	/**
	 * True when this is not a root screen or fragments remain on the back stack.
	 */
	public final boolean canPopBack() {
		return !isRootActivity() || getSupportFragmentManager().getBackStackEntryCount() > 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppGlobals.currentActivity = this;
		this.helper = new UiHelper(this);
	}

	// On the root screen a second back press within 2.5 seconds closes the app
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((isRootActivity()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (getSupportFragmentManager().getBackStackEntryCount() <= 0)) {
			long now = System.currentTimeMillis();
			// Suppose a press at 10000 ms stores the time and shows the toast. A second press at
			// 11800 ms is 1800 ms later, under 2500, so the activity finishes. At 13000 ms it
			// would only restart the timer. Both branches consume the key.
			if (now - this.lastBackPressTime < 2500L)
				finish();
			else {
				this.lastBackPressTime = now;
				Toast.makeText(this, "再点击一次返回键退出程序", Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		// The check keeps this pause from clearing a value another activity has already set.
		if (AppGlobals.currentActivity == this) {
			AppGlobals.currentActivity = null;
			BadgeManager.getInstance().refreshBadge();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		AppGlobals.currentActivity = this;
		BadgeManager badgeManager = BadgeManager.getInstance();
		// The pending count is cleared and the badge redrawn only when there was something to
		// clear.
		if (badgeManager.notifyCount != 0) {
			badgeManager.notifyCount = 0;
			badgeManager.notifyCount = badgeManager.notifyCount;
			badgeManager.refreshBadge();
		}
	}
}
