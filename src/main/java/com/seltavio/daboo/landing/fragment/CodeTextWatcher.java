package com.seltavio.daboo.landing.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.seltavio.daboo.landing.utils.NetworkUtils;

/**
 * The verification page's code field: its clear button follows the text, and "next" is enabled
 * only with a code typed and a valid phone number.
 */
class CodeTextWatcher implements TextWatcher {
	final SmsCodeFragment fragment;

	CodeTextWatcher(SmsCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		fragment.nextButton.setEnabled(editable.toString().trim().length() > 0
				&& NetworkUtils.isMobileNumber(fragment.phoneEdit.getText().toString().trim()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 0) {
			fragment.clearCodeButton.setVisibility(View.GONE);
		} else {
			fragment.clearCodeButton.setVisibility(View.VISIBLE);
		}
	}
}
