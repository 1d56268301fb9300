/*
 * Row view cache for BankCardAdapter, holding the row's TextView and a link back to the adapter.
 */
package com.seltavio.daboo.landing.activity;

import android.widget.TextView;

/** 
 * 银行卡列表项控件缓存
 */
class BankCardViewHolder{
    TextView textView;//内容显示框

	final BankCardAdapter adapter;

	BankCardViewHolder(BankCardAdapter bankCardAdapter) {
		this.adapter = bankCardAdapter;
	}
}
