/*
 * Stand-in for the AMap map SDK (com.amap.api.maps), written from its caller
 * (activity.LocationSourceActivity) with only the members it uses. The map draws nothing.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera move: a centre and a zoom level. */
public final class CameraUpdate {
	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
