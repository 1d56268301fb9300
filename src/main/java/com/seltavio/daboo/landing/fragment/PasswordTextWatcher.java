/*
 * Keeps the login button and the password clear button in step with edits to the password field.
 */
package com.seltavio.daboo.landing.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class PasswordTextWatcher implements TextWatcher {
	final LoginFragment fragment;
	
	PasswordTextWatcher(LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Login state changes only when the phone field holds a mobile number; otherwise it is
		// left as it was. With a valid phone, 5 characters disables login and 6 enables it.
		if (NetworkUtils.isMobileNumber(fragment.phoneEdit
				.getText().toString().trim())) {
			if (s.length() >= 6) {
				fragment.setLoginEnabled(true);
			} else {
				fragment.setLoginEnabled(false);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This checks the raw length, so spaces alone keep the clear button visible, unlike the
		// trimmed check on focus.
		if (s.length() == 0) {
			this.fragment.clearPasswordButton.setVisibility(View.GONE);
		} else {
			this.fragment.clearPasswordButton.setVisibility(View.VISIBLE);
		}
	}
}
