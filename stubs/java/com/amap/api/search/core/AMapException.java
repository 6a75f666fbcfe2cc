/*
 * Stand-in for the old AMap search SDK (com.amap.api.search), which no registry serves. Written
 * from its caller (activity.LocationSourceActivity), with only the members it uses. Geocoding runs
 * over Android's Geocoder.
 */
package com.amap.api.search.core;

/** A search that failed. */
public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}
}
