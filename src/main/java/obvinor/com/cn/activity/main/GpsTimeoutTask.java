/*
 * Runs once on a Timer thread five seconds after a GPS request. If no fix has arrived by then, it
 * posts message 1 (try network location) or 2 (show the GPS-failure dialog) to the activity's
 * handler, so that work runs on the UI looper.
 */
package obvinor.com.cn.activity.main;

import android.os.Message;

import java.util.TimerTask;

/**
 * GPS定位超时监听器
 */
final class GpsTimeoutTask extends TimerTask {
	private final MainActivity activity;
	private final boolean networkFallback;

	GpsTimeoutTask(MainActivity activity, boolean networkFallback) {
		this.activity = activity;
		this.networkFallback = networkFallback;
	}

	@Override
	public final void run() {
		if (!activity.located) {
			Message msg = new Message();
			if (networkFallback) {
				msg.what = 1;
				activity.handler.sendMessage(msg);
			} else { // 如果网路模块也不可用，那么就不要请求了。直接提示用户请打开GPS
				msg.what = 2;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
