/*
 * Initialization listener for the speech recognizer; it keeps its fragment but ignores the result
 * code.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.iflytek.cloud.InitListener;

// 讯飞初始化监听器
class InitListenerImpl implements InitListener {

	InitListenerImpl(BusinessEditFragment fragment) {
		this.owner = fragment;
	}

	final BusinessEditFragment owner;

	@Override
	public void onInit(int code) {
	}
}
