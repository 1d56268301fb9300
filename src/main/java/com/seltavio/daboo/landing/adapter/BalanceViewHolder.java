/*
 * Caches the four TextViews of one balance row built by ProxyBalanceAdapter, plus a reference to
 * that adapter.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.TextView;

// 代理商资金管理风格模板
class BalanceViewHolder {
	BalanceViewHolder(ProxyBalanceAdapter owner) {
		this.owner = owner;
	}

	final ProxyBalanceAdapter owner;

	TextView typeText;
	TextView timeText;
	TextView blankText;
	TextView amountText;

}
