/*
 * Dialog button handler on the splash screen that opens the system location settings, or the
 * general settings screen if that fails, then sends message 1 to the splash handler.
 */
package obvinor.com.cn.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class LocationSettingsListener	implements DialogInterface.OnClickListener
{

	LocationSettingsListener( final ObviNorSplash activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		Intent intent = new Intent( );
		intent.setAction( "android.settings.LOCATION_SOURCE_SETTINGS" );
		intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		try {
			activity.startActivity( intent );
		} catch ( ActivityNotFoundException e ) {
			// The same intent is reused with the general settings action; any failure there is
			// swallowed so that message 1 below is still sent.
			intent.setAction( Settings.ACTION_SETTINGS );
			try {
				activity.startActivity( intent );
			} catch ( Exception ignored ) {
				;
			}
		}
		activity.mHandler.sendEmptyMessage( 1 );
	}

	private final ObviNorSplash activity;
}
