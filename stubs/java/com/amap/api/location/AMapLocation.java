/*
 * Stand-in for the old AMap location SDK (com.amap.api.location, LocationManagerProxy API), which
 * no registry serves. Written from its callers (activity.main.MainActivity,
 * activity.mine.shake.ShakeActivity), with only the members they use. It runs over Android's
 * LocationManager, so a location given to this machine reaches the app.
 */
package com.amap.api.location;

import android.location.Location;

/** A location fix, as AMap hands it to AMapLocationListener. */
public class AMapLocation extends Location {
	public AMapLocation(Location location) {
		super(location);
	}
}
