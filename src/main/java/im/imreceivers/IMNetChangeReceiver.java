package im.imreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.iminterfaces.IMNetChangeListener;

/**
 * 网络变化广播: tells the listener whether the device now has no network, Wi-Fi or a mobile
 * network.
 */
public class IMNetChangeReceiver extends BroadcastReceiver {

	private final IMNetChangeListener mListener;

	public IMNetChangeReceiver(IMNetChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			mListener.onNoNetConnected();
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			mListener.onWifiNetConnected();
		} else {
			mListener.onMobileNetConnected();
		}
	}
}
