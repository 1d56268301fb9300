/*
 * Closes the suggestion dropdown on every edit and guards the search field's content. The text
 * before each change is remembered and put back when NetworkUtils.isValidInput rejects the new
 * text.
 */
package com.seltavio.daboo.landing.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class SearchActivityTextWatcher implements TextWatcher {

	final SearchActivity activity;

	String lastText;

	SearchActivityTextWatcher(SearchActivity activity) {
		this.activity = activity;
		this.lastText = "";
	}

	@Override
	public void afterTextChanged(Editable editable) {

		activity.searchInput.dismissDropDown();
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// Runs before every edit, so onTextChanged always has the previous text to restore.
		lastText = charSequence.toString();
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		activity.searchInput.dismissDropDown();
		activity.searchInput.setClickable(true);

		// Revert to the previous text when the new input is rejected
		if (!NetworkUtils.isValidInput(charSequence.toString())) {
			activity.searchInput.setText(lastText);
			// Places the cursor where the rejected change began.
			activity.searchInput.setSelection(start);
		}
	}


}
