/*
 * Shows the password clear button only while the field has focus and its trimmed text is not
 * empty. For example, "   " with focus hides it.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
	final LoginFragment fragment;
	
	PasswordFocusListener(LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if ((hasFocus) && (this.fragment.passwordEdit.getText().toString()
				.trim().length() > 0)) {
			this.fragment.clearPasswordButton.setVisibility(View.VISIBLE);
		} else {
			this.fragment.clearPasswordButton.setVisibility(View.GONE);
		}
	}
}
