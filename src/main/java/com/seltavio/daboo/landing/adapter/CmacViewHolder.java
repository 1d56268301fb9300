/*
 * Caches the identifier and status text views of one CmacListAdapter row, so recycled rows skip
 * findViewById.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.TextView;

class CmacViewHolder {

	final CmacListAdapter adapter;

	TextView cmacView;

	TextView statusView;

	CmacViewHolder(CmacListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
