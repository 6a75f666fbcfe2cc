/*
 * Stand-in for the old AMap search SDK (com.amap.api.search), which no registry serves. Written
 * from its caller (activity.LocationSourceActivity), with only the members it uses. Geocoding runs
 * over Android's Geocoder.
 */
package com.amap.api.search.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.search.core.AMapException;

import java.io.IOException;
import java.util.List;

public class Geocoder {
	private final android.location.Geocoder geocoder;

	public Geocoder(Context context) {
		geocoder = new android.location.Geocoder(context);
	}

	/** Up to maxResults addresses that match locationName; an I/O failure is an AMapException. */
	public List<Address> getFromLocationName(String locationName, int maxResults) throws AMapException {
		try {
			return geocoder.getFromLocationName(locationName, maxResults);
		} catch (IOException e) {
			throw new AMapException(e.getMessage());
		}
	}
}
