/*
 * Ties the soft keyboard to focus on the search screen: gaining focus shows it for the view, and
 * losing focus hides it using the view's window token.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

	final SearchActivity owner;
	
	SearchFocusListener(SearchActivity owner){
		this.owner=owner;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			owner.inputMethodManager.showSoftInput(v, 0);
		} else {
			owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

}
