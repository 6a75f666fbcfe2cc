package obvinor.com.cn.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 一段时间（5分钟）没有扫到东西就关掉扫码界面
 */
final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishTask;

	InactivityTimer(final Activity activity) {
		finishTask = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	/** 有动静了：重新计时 **/
	void onActivity() {
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	void shutdown() {
		handler.removeCallbacks(finishTask);
	}
}
