package com.seltavio.daboo.landing.callback;

/**
 * 搜索过滤结果回调: onShow when the local filter matched, onToggle(true) when nothing matched
 */
public interface ToggleCallback {
	void onShow();

	void onToggle(boolean on);
}
