/*
 * Clears the fragment's popup reference on dismiss, so the next filter tap builds a new popup from
 * its menu.
 */
package com.seltavio.daboo.landing.fragment;

import android.widget.PopupWindow;

class RouterListPopupDismissListener implements PopupWindow.OnDismissListener {
	final RouterListFragment fragment;

	RouterListPopupDismissListener(RouterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.popupWindow = null;
	}
}
