/*
 * Callback taking a string tag, either to switch views or to request data.
 */
package com.seltavio.daboo.landing.callback;

/**
 * 页面切换及请求数据回调
 */
public interface PageCallback {
	void changeView(String tag);

	void requestData(String tag);
}
