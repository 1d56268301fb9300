/*
 * Caches the single TextView of one bank card row, with the adapter that created it.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.TextView;

// 银行卡风格模板
class BankCardViewHolder {
	BankCardViewHolder(BankCardAdapter owner) {
		this.owner = owner;
	}

	final BankCardAdapter owner;

	TextView cardText;

}
