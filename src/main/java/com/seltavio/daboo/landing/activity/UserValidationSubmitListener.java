/*
 * Finishes the validation screen unless the activity reports a code intent. Either way it hides
 * the keyboard from the title view.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class UserValidationSubmitListener implements View.OnClickListener {

	final UserValidationActivity activity;

	UserValidationSubmitListener(UserValidationActivity activity) {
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
