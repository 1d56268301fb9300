/*
 * Caches the name TextView of one area row, together with the adapter that built it.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.TextView;

// 区域风格模板
class AreaViewHolder {
	AreaViewHolder(AreaAdapter owner) {
		this.owner = owner;
	}

	final AreaAdapter owner;

	TextView nameText;
}
