/*
 * Finishes the validation screen unless the activity reports a code intent. In both cases it hides
 * the keyboard from the title view.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class UserValidationConfirmListener implements View.OnClickListener {

	final UserValidationActivity activity;

	UserValidationConfirmListener(UserValidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.isCodeIntent()) {
			activity.finish();
		}
		activity.hideKeyboard(activity.titleView);
	}
}
