package com.seltavio.daboo.landing.fragment;

import android.view.ViewTreeObserver;

import com.seltavio.daboo.landing.utils.NetworkUtils;

/**
 * Calls scrollToView on every global layout pass of the container, using the fragment's scrollView
 * and containerLayout.
 */
class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RouterCheckFragment fragment;
	
	ScrollLayoutListener(RouterCheckFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		NetworkUtils.scrollToView(
				fragment.scrollView,
    			fragment.containerLayout);
	}
}
