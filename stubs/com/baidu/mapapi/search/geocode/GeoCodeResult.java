/*
 * Stand-in for the Baidu address-to-place answer (com.baidu.mapapi.search.geocode.GeoCodeResult);
 * the app never asks for one, so the stand-in GeoCoder gives none.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	private String address;
	private LatLng location;

	public String getAddress() {
		return address;
	}

	public LatLng getLocation() {
		return location;
	}
}
