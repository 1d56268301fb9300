package com.seltavio.daboo.landing.fragment;

import android.widget.PopupWindow;

/**
 * Clearing the field makes the next showFilterPopup build a fresh popup with the current menu.
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final RouterListFragment fragment;

	PopupDismissListener2(RouterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.popupWindow = null;
	}
}
