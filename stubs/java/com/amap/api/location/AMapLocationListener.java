/*
 * Stand-in for the old AMap location SDK (com.amap.api.location, LocationManagerProxy API), which
 * no registry serves. Written from its callers (activity.main.MainActivity,
 * activity.mine.shake.ShakeActivity), with only the members they use. It runs over Android's
 * LocationManager, so a location given to this machine reaches the app.
 */
package com.amap.api.location;

import android.location.LocationListener;

/** Receives the fixes asked for with LocationManagerProxy.requestLocationUpdates. */
public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
