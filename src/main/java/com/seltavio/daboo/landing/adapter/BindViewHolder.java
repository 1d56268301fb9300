/*
 * Caches the views of one bound-device row, plus its owning BindAdapter. They are the container
 * that takes row clicks, the badge shown for status "2", the title, subtitle, running-status label
 * and action button.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 绑定成功界面UI模版
 * 
 */
// 绑定成功界面风格模板
class BindViewHolder {
	BindViewHolder(BindAdapter owner) {
		this.owner = owner;
	}

	final BindAdapter owner;

	LinearLayout container;
	TextView badgeText;
	TextView titleText;
	TextView subtitleText;
	TextView statusText;
	Button actionButton;

}
