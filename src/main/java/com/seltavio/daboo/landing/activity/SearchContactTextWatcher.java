/*
 * Updates the contact search screen as the query changes. It closes the suggestion dropdown and
 * hides the result list while the field is empty. The clear button shows its pressed icon only
 * when the text has non-whitespace characters, otherwise its disabled icon.
 */
package com.seltavio.daboo.landing.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.seltavio.daboo.landing.R;

class SearchContactTextWatcher implements TextWatcher {

	final SearchContantAcitvity activity;

	String lastText;

	SearchContactTextWatcher(SearchContantAcitvity activity) {
		this.activity = activity;
		lastText = "";
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.searchInput.dismissDropDown();
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		lastText = charSequence.toString();
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		activity.searchInput.dismissDropDown();
		activity.searchInput.setClickable(true);
		if (charSequence.length() == 0) {
			activity.clearButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_clear_disabled));
			activity.resultList.setVisibility(View.GONE);
		} else {
			activity.resultList.setVisibility(View.VISIBLE);
			// Example: "  " has length 2, so the list stays visible. It trims to "", so the clear
			// icon stays disabled.
			if (!"".equals(charSequence.toString().trim())) {
				activity.clearButton
						.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_clear_pressed));
			} else {
				activity.clearButton
						.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_clear_disabled));
			}
		}
	}
}
