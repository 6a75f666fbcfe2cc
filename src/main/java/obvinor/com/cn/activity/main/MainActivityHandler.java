/*
 * Runs on the activity's main looper and turns GpsTimeoutTask's messages into UI-thread work: 1
 * starts network location, 2 shows the GPS-failure dialog, and other codes only reach the base
 * handling.
 */
package obvinor.com.cn.activity.main;

import android.os.Handler;
import android.os.Message;

/**
 * 处理GPS定位超时消息
 */
final class MainActivityHandler extends Handler {
	private final MainActivity activity;

	MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 展开网络定位支持
			activity.startNetworkLocation();
			break;
		case 2:
			activity.showDialog(20);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
