/*
 * Runs the contact search when the search or enter key goes down. The field first loses focus,
 * then the trimmed query loads a list chosen by the activity's mode. Blank input only shows a
 * prompt.
 */
package com.seltavio.daboo.landing.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.seltavio.daboo.landing.R;

class SearchContactKeyListener implements View.OnKeyListener {

	final SearchContantAcitvity activity;

	SearchContactKeyListener(SearchContantAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.searchInput.clearFocus();
			String query = activity.searchInput.getText().toString().trim();
			if (!TextUtils.isEmpty(query)) {
				// Any mode value other than "operation" loads the expand list.
				if (activity.mode.equals("operation")) {
					activity.loadOperationList(activity.buildOperationParams(query));
				} else {
					activity.loadExpandList(activity.buildExpandParams(query));
				}
			} else {
				activity.toast(R.string.please_input_text);
			}
		}
		return false;
	}

}
