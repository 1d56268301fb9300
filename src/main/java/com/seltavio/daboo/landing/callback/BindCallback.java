package com.seltavio.daboo.landing.callback;

import com.seltavio.daboo.landing.listener.BindListener;

/**
 * 绑定页面的回调
 */
public interface BindCallback extends BindListener {
	/**
	 * Called after the charge form was submitted.
	 */
	void onChargeSubmitted();
}
