/*
 * Stand-in for the Baidu map view (com.baidu.mapapi.map.MapView): a plain View that draws no map
 * and holds the BaiduMap the app talks to. Inflated from layouts.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showScaleControl(boolean show) {
	}

	public void showZoomControls(boolean show) {
	}

	/** The stand-in has no child views (logo, controls) to remove. */
	public void removeViewAt(int index) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
