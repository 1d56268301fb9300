/*
 * Single-method callback that PhotoPagerFragment calls when its close button is clicked.
 */
package com.seltavio.daboo.landing.fragment;

public interface CloseCallback {
	public void onClose();
}
