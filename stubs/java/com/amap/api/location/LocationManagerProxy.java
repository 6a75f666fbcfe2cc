/*
 * Stand-in for the old AMap location SDK (com.amap.api.location, LocationManagerProxy API), which
 * no registry serves. Written from its callers (activity.main.MainActivity,
 * activity.mine.shake.ShakeActivity), with only the members they use. It runs over Android's
 * LocationManager, so a location given to this machine reaches the app.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the fixes of a provider of Android's LocationManager to an AMapLocationListener, each as
 * an AMapLocation, on the main thread. One instance per application until destory().
 */
public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final Context context;
	private final LocationManager manager;
	private final Map<AMapLocationListener, List<LocationListener>> requests = new HashMap<AMapLocationListener, List<LocationListener>>();
	private boolean gpsEnable;

	private LocationManagerProxy(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new LocationManagerProxy(context.getApplicationContext());
		}
		return instance;
	}

	/** Whether GPS may be used; a GPS request is ignored while it is off. */
	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		if (LocationManager.GPS_PROVIDER.equals(provider) && !gpsEnable) {
			return;
		}
		LocationListener forward = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				listener.onStatusChanged(provider, status, extras);
			}

			@Override
			public void onProviderEnabled(String provider) {
				listener.onProviderEnabled(provider);
			}

			@Override
			public void onProviderDisabled(String provider) {
				listener.onProviderDisabled(provider);
			}
		};
		List<LocationListener> forwards = requests.get(listener);
		if (forwards == null) {
			forwards = new ArrayList<LocationListener>();
			requests.put(listener, forwards);
		}
		forwards.add(forward);
		manager.requestLocationUpdates(provider, minTime, minDistance, forward, Looper.getMainLooper());
	}

	public void removeUpdates(AMapLocationListener listener) {
		List<LocationListener> forwards = requests.remove(listener);
		if (forwards != null) {
			for (LocationListener forward : forwards) {
				manager.removeUpdates(forward);
			}
		}
	}

	/** Stops every request of this instance; the next getInstance makes a new one. */
	public void destory() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(requests.keySet())) {
			removeUpdates(listener);
		}
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
