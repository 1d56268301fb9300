/*
 * Closes the withdrawal screen by finishing its owning activity when the attached view is clicked.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class GetMoneyCloseListener implements View.OnClickListener {
	
	final GetMoneyActivity owner;
	GetMoneyCloseListener(GetMoneyActivity owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
