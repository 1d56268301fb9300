/*
 * Caches the time, cmac and result views of one authentication row, together with its adapter.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.TextView;

class RouterAuthViewHolder {
	RouterAuthViewHolder(RouterAuthAdapter owner) {
		this.owner = owner;
	}

	final RouterAuthAdapter owner;

	TextView timeText;
	TextView macText;
	TextView resultText;

}
