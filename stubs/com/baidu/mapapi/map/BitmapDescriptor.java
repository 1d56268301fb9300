/*
 * Stand-in for a Baidu map marker image (com.baidu.mapapi.map.BitmapDescriptor): the drawable
 * resource it names.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
