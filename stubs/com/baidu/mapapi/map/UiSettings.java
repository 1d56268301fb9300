/*
 * Stand-in for the Baidu map gesture settings (com.baidu.mapapi.map.UiSettings).
 */
package com.baidu.mapapi.map;

public class UiSettings {
	private boolean allGesturesEnabled = true;

	public void setAllGesturesEnabled(boolean enabled) {
		allGesturesEnabled = enabled;
	}
}
