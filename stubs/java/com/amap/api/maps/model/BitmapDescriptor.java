/*
 * Stand-in for the AMap map SDK (com.amap.api.maps), written from its caller
 * (activity.LocationSourceActivity) with only the members it uses. The map draws nothing.
 */
package com.amap.api.maps.model;

/** A marker icon. */
public final class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
