/*
 * Turns a back-key press into closing the router list's filter popup and consumes it; key releases
 * and other keys are passed on.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.KeyEvent;
import android.view.View;

class KeyBackListener implements View.OnKeyListener {
	final RouterListFragment fragment;

	KeyBackListener(RouterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			fragment.dismissPopup();
			return true;
		}
		return false;
	}
}
