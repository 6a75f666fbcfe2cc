/*
 * Positive button of the GPS-failure dialog (id 20). It works like the id 10 handler: it sets
 * needRelocate, then opens the location-source settings, or the general settings as a fallback,
 * with request code 20, which onActivityResult does not act on.
 */
package obvinor.com.cn.activity.main;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

final class GpsSettingsRetryClickListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	GpsSettingsRetryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.needRelocate = true;
		Intent intent = new Intent();
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivityForResult(intent, 20);
		} catch (ActivityNotFoundException ex) {
			intent.setAction("android.settings.SETTINGS");
			try {
				activity.startActivityForResult(intent, 20);
			} catch (Exception e) {
				// do nothing
			}
		}
	}
}
