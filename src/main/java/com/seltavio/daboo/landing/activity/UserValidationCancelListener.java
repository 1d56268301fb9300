/*
 * Returns to the splash screen through the activity, then finishes the validation screen.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class UserValidationCancelListener implements View.OnClickListener {

	final UserValidationActivity activity;

	UserValidationCancelListener(UserValidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.backToSplash();
		activity.finish();
	}

}
