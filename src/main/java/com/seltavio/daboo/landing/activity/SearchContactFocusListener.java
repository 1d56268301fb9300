/*
 * Shows the soft keyboard when the search field gains focus. When it loses focus, the keyboard is
 * hidden through the field's window token.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class SearchContactFocusListener implements View.OnFocusChangeListener {

	final SearchContantAcitvity activity;

	SearchContactFocusListener(SearchContantAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean b) {
		// b is true when the view has just gained focus.
		if (b) {
			activity.inputMethodManager.showSoftInput(view, 0);
		} else {
			activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
