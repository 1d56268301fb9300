/*
 * Stand-in for the Baidu map gesture settings (com.baidu.mapapi.map.UiSettings); the stand-in map
 * takes no gestures.
 */
package com.baidu.mapapi.map;

public class UiSettings {
	public void setAllGesturesEnabled(boolean enabled) {
	}
}
