/*
 * Callback that receives the BankCard a user picked from a list.
 */
package com.seltavio.daboo.landing.callback;

import com.seltavio.daboo.landing.proxy.entity.BankCard;

/**
 * 列表选中回调
 */
public interface BankCardCallback {
	void onBankCardSelected(BankCard card);
}
