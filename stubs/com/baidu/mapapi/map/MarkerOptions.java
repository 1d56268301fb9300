/*
 * Stand-in for a Baidu map marker (com.baidu.mapapi.map.MarkerOptions); the stand-in map draws
 * none, so position, icon and title are taken and unused.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions {
	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions title(String title) {
		return this;
	}
}
