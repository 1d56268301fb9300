/*
 * Holds the target and earnings text views of one IncomeAdapter row for reuse across recycled
 * views.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.TextView;

class IncomeViewHolder {

	final IncomeAdapter adapter;
	
	TextView targetView;

	TextView earningsView;

	IncomeViewHolder(IncomeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
