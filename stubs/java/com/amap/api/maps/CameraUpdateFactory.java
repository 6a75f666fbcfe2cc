/*
 * Stand-in for the AMap map SDK (com.amap.api.maps), written from its caller
 * (activity.LocationSourceActivity) with only the members it uses. The map draws nothing.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
		return new CameraUpdate(target, zoom);
	}
}
