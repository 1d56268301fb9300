/*
 * Routes clicks from the map screen's controls back into the activity. The locate button marks a
 * location request as in progress and asks the location client for a fix. The four category tabs
 * call their select methods, and the address text opens the search screen.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;

class BaiduMapClickListener implements View.OnClickListener {

	final BaiduMapActivity activity;

	BaiduMapClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Each branch compares the clicked view with one of the activity's fields. A view matching
		// none of them is ignored.
		if (view.equals(activity.locateButton)) {
			activity.isLocating = true; // 是否在定位
			// start() runs only when the client exists and is not already started. requestLocation
			// then asks for a fresh fix.
			if (null != activity.locationClient && !activity.locationClient.isStarted()) {
				activity.locationClient.start();
			}
			activity.locationClient.requestLocation();
		} else if (view.equals(activity.tabAll)) {
			activity.selectAllTab();
		} else if (view.equals(activity.tabFood)) {
			activity.selectFoodTab();
		} else if (view.equals(activity.tabShopping)) {
			activity.selectShoppingTab();
		} else if (view.equals(activity.tabEntertainment)) {
			activity.selectEntertainmentTab();
		} else if (view.equals(activity.addressText)) {
			Intent intent = new Intent(activity.context, SearchActivity.class);
			activity.startActivity(intent);
		}
	}
}
