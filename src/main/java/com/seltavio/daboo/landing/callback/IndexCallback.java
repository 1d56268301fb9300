/*
 * Callback for a page to read, change or reset its current index.
 */
package com.seltavio.daboo.landing.callback;

/**
 * 登录/验证码页面的页面状态回调
 */
public interface IndexCallback {
	int currentIndex();

	void onIndexChanged(int index);

	void onReset();
}
