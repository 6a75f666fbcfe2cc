/*
 * Stand-in for the AMap map SDK (com.amap.api.maps), written from its caller
 * (activity.LocationSourceActivity) with only the members it uses. The map draws nothing.
 */
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A plain fragment with an empty view in place of the map. */
public class SupportMapFragment extends Fragment {
	private AMap map;

	public AMap getMap() {
		if (map == null) {
			map = new AMap();
		}
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}
}
