/*
 * Rejects invalid edits to the contact field by restoring the text captured just before the
 * change.
 */
package com.seltavio.daboo.landing.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class SalesmanAddInputWatcher implements TextWatcher {
	
	final SalesmanAdd owner;
	String lastText;

	SalesmanAddInputWatcher(SalesmanAdd owner) {
		this.owner = owner;
		this.lastText = "";
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 输入不合法时恢复为修改前的内容
		if(!NetworkUtils.isValidInput(s.toString())) {
			owner.contactEditText.setText(lastText);
			// start is where the rejected edit began, which lies within the restored text, so the
			// cursor returns to that point.
			owner.contactEditText.setSelection(start);
		}
	}

}
