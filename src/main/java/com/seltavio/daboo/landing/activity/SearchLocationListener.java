/*
 * Receives location fixes for the place search screen. A null fix or a network failure only shows
 * a toast. Otherwise the fix's city is stored on the activity. If the search field already has
 * text, the keyboard is hidden and the place search runs for that text.
 */
package com.seltavio.daboo.landing.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.seltavio.daboo.landing.R;

public class SearchLocationListener implements BDLocationListener {

	final SearchActivity activity;

	public SearchLocationListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			Toast.makeText(activity.context, R.string.no_locate_result, Toast.LENGTH_SHORT).show();
			// 定位不正确
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {// 63: 网络连接失败，无法定位
			Toast.makeText(activity.context, R.string.no_locate_result, Toast.LENGTH_SHORT).show();
		} else {
			// With the city set, later key presses search directly instead of requesting a
			// location.
			activity.city = location.getCity();
			if (!TextUtils.isEmpty(activity.searchInput.getText().toString())) {
				SearchActivity.hideKeyboard(activity.searchInput);
				activity.startSearch(activity.queryPlaces(activity.searchInput.getText().toString()));
			}
		}
	}
}
