/*
 * Single-method callback that hands a string message to its implementer.
 */
package com.seltavio.daboo.landing.callback;

/**
 * 按名称打开页面的回调
 */
public interface MessageCallback {
	void onMessage(String message);
}
