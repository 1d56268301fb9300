/*
 * Handles a tap in the bank picker list. It shows the tapped card's content in the fragment's bank
 * field, stores the card's id as that view's tag, and closes the picker.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.proxy.entity.BankCard;

import java.util.List;

class BankPickListener implements AdapterView.OnItemClickListener {
	final BindCardFragment fragment;
	private final List cards;

	BankPickListener(BindCardFragment fragment, List cards) {
		this.fragment = fragment;
		this.cards = cards;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The list and position match the adapter's list because showBankPicker passes the same
		// list to both. The tag set below is what submit validation checks and what is sent as the
		// bank id.
		fragment.bankNameView.setText(((BankCard) cards.get(position))
				.getContent());
		fragment.bankNameView.setTag(((BankCard) cards.get(position))
				.getId());
		fragment.pickerDialog.dismiss();
	}
}
