/*
 * Watches a phone field on either the login page or SmsCodeFragment. With LoginFragment, each
 * change re-checks the login button and sets the clear button's visibility. With SmsCodeFragment,
 * only the clear button follows the text. A null fragment field marks the SmsCodeFragment case.
 */
package com.seltavio.daboo.landing.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class PhoneTextWatcher implements TextWatcher {
	final LoginFragment fragment;
	private SmsCodeFragment smsCodeFragment;
	
	PhoneTextWatcher(LoginFragment fragment) {
		this.fragment = fragment;
	}

	// The verification page's phone field: only its clear button follows the text.
	PhoneTextWatcher(SmsCodeFragment fragment) {
		this.fragment = null;
		this.smsCodeFragment = fragment;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		// Acts only once the password has at least 6 characters; the mobile-number check then
		// decides. With a shorter password, the button state is left unchanged.
		if (this.fragment != null && this.fragment.passwordEdit.getText().toString().length() >= 6) {
			if (NetworkUtils.isMobileNumber(editable.toString())) {
				this.fragment.setLoginEnabled(true);
			} else {
				this.fragment.setLoginEnabled(false);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The clear button comes from whichever fragment was given; the second constructor
		// guarantees smsCodeFragment is set when fragment is null.
		View clearButton = this.fragment != null ? this.fragment.clearPhoneButton : this.smsCodeFragment.clearPhoneButton;
		if (s.length() == 0) {
			clearButton.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}
	}
}
