/*
 * Starts a place search when the search or enter key goes down in the search field. With a known
 * city the query runs at once; without one a location is requested first. Empty input only shows a
 * prompt.
 */
package com.seltavio.daboo.landing.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.seltavio.daboo.landing.R;

class SearchActivityKeyListener implements View.OnKeyListener {

	final SearchActivity activity;

	SearchActivityKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			String keyword = activity.searchInput.getText().toString().trim();
			if (!TextUtils.isEmpty(keyword)) {
				if (!TextUtils.isEmpty(activity.city)) {
					activity.startSearch(activity.queryPlaces(keyword));
				} else {
					// SearchLocationListener stores the city from the fix and then searches the
					// current input.
					activity.locationClient.requestLocation();
				}
			} else {
				activity.toast(R.string.please_input_text);
			}
		}
		// Returning false leaves the key to the view's default handling.
		return false;
	}

}
