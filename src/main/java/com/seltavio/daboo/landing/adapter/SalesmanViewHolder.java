package com.seltavio.daboo.landing.adapter;

import android.widget.TextView;

/**
 * Holds the name, phone and level text views of one SalesmanAdapter row for reuse.
 */
class SalesmanViewHolder {

	final SalesmanAdapter adapter;
	
	TextView nameView;
	TextView phoneView;
	TextView levelView;

	SalesmanViewHolder(SalesmanAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
