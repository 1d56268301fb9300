package com.seltavio.daboo.landing.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class PhoneTextWatcher implements TextWatcher {
	final LoginFragment fragment;
	
	PhoneTextWatcher(LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		if (this.fragment.passwordEdit.getText().toString().length() >= 6) {
			if (NetworkUtils.isValidPhone(editable.toString())) {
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
		if (s.length() == 0) {
			this.fragment.clearPhoneButton.setVisibility(View.GONE);
		} else {
			this.fragment.clearPhoneButton.setVisibility(View.VISIBLE);
		}
	}
}
