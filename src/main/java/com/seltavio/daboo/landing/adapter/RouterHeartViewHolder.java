package com.seltavio.daboo.landing.adapter;

import android.widget.TextView;

/**
 * Caches the time view and the three count text views of one RouterHeartAdapter row, so recycled
 * rows reuse them.
 */
class RouterHeartViewHolder {

	final RouterHeartAdapter adapter;
	
	TextView timeView;
	TextView requestCountView;
	TextView passCountView;
	TextView blackCountView;

	RouterHeartViewHolder(RouterHeartAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
