/*
 * Closes the account screen by finishing its owning activity whenever the attached view is
 * clicked.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class MyAccountCloseListener implements View.OnClickListener {

	final MyAccountActivity owner;

	MyAccountCloseListener(MyAccountActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
