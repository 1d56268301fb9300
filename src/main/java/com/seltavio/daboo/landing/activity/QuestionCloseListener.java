/*
 * Closes the question screen by finishing its owning activity whenever the attached view is
 * clicked.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class QuestionCloseListener implements View.OnClickListener {

	final QuestionActivity owner;

	QuestionCloseListener(QuestionActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
