/*
 * Stand-in for a Baidu map marker image (com.baidu.mapapi.map.BitmapDescriptor); the stand-in map
 * draws none.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
