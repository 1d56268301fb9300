/*
 * Stand-in for the Baidu map "my location" display settings
 * (com.baidu.mapapi.map.MyLocationConfiguration).
 */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}

	public MyLocationConfiguration(LocationMode mode, boolean directionEnabled, BitmapDescriptor marker) {
	}
}
