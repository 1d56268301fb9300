package com.seltavio.daboo.landing.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the container, name, address, count and distance views of one RouterAdapter row; both
 * display modes use this holder.
 */
class RouterViewHolder {

	final RouterAdapter adapter;

	LinearLayout container;
	
	TextView nameView;
	
	TextView addressView;
	
	TextView countView;
	
	TextView distanceView;

	RouterViewHolder(RouterAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
