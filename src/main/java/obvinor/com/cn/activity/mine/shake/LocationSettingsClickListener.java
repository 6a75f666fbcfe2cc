/*
 * Dialog button handler that opens the system location-source settings, falling back to the
 * general settings screen when nothing handles that action.
 */
package obvinor.com.cn.activity.mine.shake;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

 final  class LocationSettingsClickListener  implements DialogInterface.OnClickListener {

	final ShakeActivity activity;
	
	LocationSettingsClickListener(ShakeActivity activity) {
		this.activity = activity;
	}
	
	
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// NEW_TASK lets the settings screen start in a task of its own.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// The same intent is reused with its flags, and if general settings also fails, the
			// error is ignored and nothing opens.
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				activity.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

}
