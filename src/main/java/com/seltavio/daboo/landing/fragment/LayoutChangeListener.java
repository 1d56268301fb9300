/*
 * Hands the fragment's scrollView and rootLayout to NetworkUtils.scrollToView on each global
 * layout pass.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.ViewTreeObserver;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LoginFragment fragment;
	
	LayoutChangeListener(LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onGlobalLayout() {
		// Both fields are read at each call, so later reassignments take effect.
		NetworkUtils.scrollToView(this.fragment.scrollView,
				this.fragment.rootLayout);
	}
}
