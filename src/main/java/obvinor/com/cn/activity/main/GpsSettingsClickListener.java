/*
 * Positive button of the location-off dialog (id 10). It flags the activity to relocate when it
 * restarts, then opens the system location-source settings with request code 10. If no activity
 * handles that action, it falls back to the general settings screen, and any failure of the
 * fallback is swallowed.
 */
package obvinor.com.cn.activity.main;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 打开位置源选择界面
 */
final class GpsSettingsClickListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	GpsSettingsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.needRelocate = true;
		Intent intent = new Intent();
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivityForResult(intent, 10);
		} catch (ActivityNotFoundException ex) {
			intent.setAction("android.settings.SETTINGS");
			try {
				activity.startActivityForResult(intent, 10);
			} catch (Exception e) {
				// do nothing
			}
		}
	}
}
