package com.seltavio.daboo.landing.adapter;

import android.widget.TextView;

/**
 * Holds the name text view of one ItemAdapter row for reuse when rows are recycled.
 */
class ItemViewHolder {

	final ItemAdapter adapter;

	TextView nameView;

	ItemViewHolder(ItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
