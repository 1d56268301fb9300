/*
 * Caches the title, address, icon, distance and creation-time views of one business row.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 商家列表风格模板
class BusinessViewHolder {
	BusinessViewHolder() {
	}

	TextView titleText;
	TextView addressText;
	ImageView iconView;
	TextView distanceText;
	TextView createTimeText;
}
