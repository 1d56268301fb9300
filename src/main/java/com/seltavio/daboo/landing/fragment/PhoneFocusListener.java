/*
 * Shows the phone clear button only while the phone field has focus and its trimmed text is not
 * empty; otherwise it hides it.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final LoginFragment fragment;
	
	PhoneFocusListener(LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if ((hasFocus)
				&& (this.fragment.phoneEdit.getText().toString().trim().length() > 0)) {
			this.fragment.clearPhoneButton.setVisibility(View.VISIBLE);
		} else {
			this.fragment.clearPhoneButton.setVisibility(View.GONE);
		}
	}
}
