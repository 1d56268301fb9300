/*
 * Re-checks the whole fill-in form after each edit. Each clear button shows only while its field
 * has text. The submit button turns orange and clickable only when the email is valid, the
 * referrer is a mobile number, and the name and location are non-empty. Otherwise the button is
 * greyed and made unclickable, and field-specific hints are written into the owner's label views.
 */
package com.seltavio.daboo.landing.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.utils.ValidateUtils;

class FillInInfoWatcher implements TextWatcher {
	
	final FillInInfoActivity owner;

	FillInInfoWatcher(FillInInfoActivity owner) {
		this.owner=owner;
	}
	@Override
	public void afterTextChanged(Editable s) {
		if(!owner.nameEditText.getText().toString().equals("")) {
			owner.clearNameButton.setVisibility(View.VISIBLE);
		} else {
			owner.clearNameButton.setVisibility(View.GONE);
		}

		if(!owner.emailEditText.getText().toString().equals("")) {
			owner.clearEmailButton.setVisibility(View.VISIBLE);
		} else {
			owner.clearEmailButton.setVisibility(View.GONE);
		}
		if(!owner.referrerEditText.getText().toString().equals("")) {
			owner.clearReferrerButton.setVisibility(View.VISIBLE);
		} else {
			owner.clearReferrerButton.setVisibility(View.GONE);
		}

		// Fields are trimmed before they are checked, so a name made only of spaces still counts
		// as empty.
		if(ValidateUtils.isEmail(owner.emailEditText.getText().toString().trim())			
				&& NetworkUtils.isMobileNumber(owner.referrerEditText.getText().toString().trim())
				&& !"".equals(owner.nameEditText.getText().toString().trim())
				&& !"".equals(owner.locationEditText.getText().toString().trim())){
			// Both hint labels are cleared once the form passes.
			owner.provinceLabel.setText("");
			owner.cityLabel.setText("");
			owner.submitButton.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.background_button_orange));
			owner.submitButton.setClickable(true);
		}else{
			if(!"".equals(owner.emailEditText.getText().toString().trim()) && !ValidateUtils.isEmail(owner.emailEditText.getText().toString().trim())){
				owner.cityLabel.setText("提示: 请输入正确的邮箱格式");
			}else if(ValidateUtils.isEmail(owner.emailEditText.getText().toString().trim())){								
				owner.cityLabel.setText("");
			}else{
				owner.cityLabel.setText("");
			}
			// Length is checked before format, so a non-empty referrer such as "1381234" (7
			// digits) gets the length hint. Only an 11-character value that fails isMobileNumber
			// gets the format hint.
			if(!"".equals(owner.referrerEditText.getText().toString().trim()) && owner.referrerEditText.getText().toString().trim().length() != 11){
				owner.provinceLabel.setText("提示: 请输入11位手机号");	
			}else if(!"".equals(owner.referrerEditText.getText().toString().trim()) && !NetworkUtils.isMobileNumber(owner.referrerEditText.getText().toString().trim())){
				owner.provinceLabel.setText("提示: 请输入正确的手机号");
			}else{
				owner.provinceLabel.setText("");
			}
			// Any failing field ends up here, including one left empty, which gets no hint.
			owner.submitButton.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.background_button_gray));
			owner.submitButton.setClickable(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
