/*
 * Closes the add-salesman screen by finishing its owning activity whenever the attached view is
 * clicked.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class SalesmanAddCloseListener implements View.OnClickListener {

	final SalesmanAdd owner;

	SalesmanAddCloseListener(SalesmanAdd owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
