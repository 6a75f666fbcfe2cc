/*
 * Runnable that parses the activity's latitude string into lng and its longitude string into lat,
 * ignoring any parse failure, then posts message 3000 to the activity's handler when both are
 * non-zero and 5000 otherwise.
 */
package obvinor.com.cn.activity;

import android.os.Message;

final class LocationUpdateTask implements Runnable {

	LocationUpdateTask( final LocationSourceActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		try {
			activity.lng = Double.valueOf( activity.latitude );
		} catch ( Exception e ) {
		}
		try {
			activity.lat = Double.valueOf( activity.longitude );
		} catch ( Exception e ) {
		}
		// A failed parse keeps the field's earlier value, so a pair parsed earlier can still lead
		// to 3000; either value exactly 0.0 leads to 5000.
		if ( ( activity.lat != 0.0D ) && ( activity.lng != 0.0D ) ) {
			activity.handler.sendMessage( Message.obtain( activity.handler, 3000 ) );
			return;
		}	
		activity.handler.sendMessage( Message.obtain( activity.handler, 5000 ) );
	}

	private final LocationSourceActivity activity;
}
