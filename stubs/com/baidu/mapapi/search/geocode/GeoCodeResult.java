/*
 * Stand-in for the Baidu address-to-place answer (com.baidu.mapapi.search.geocode.GeoCodeResult);
 * the app never asks for one, so the stand-in GeoCoder gives none.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	public String getAddress() {
		return null;
	}

	public LatLng getLocation() {
		return null;
	}
}
