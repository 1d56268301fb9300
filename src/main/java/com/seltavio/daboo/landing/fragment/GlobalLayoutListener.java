package com.seltavio.daboo.landing.fragment;

import android.view.ViewTreeObserver;

import com.seltavio.daboo.landing.utils.NetworkUtils;

/**
 * Reads the fields at callback time, so the views assigned in onCreateView are used on each layout
 * pass.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BindRouterFragment fragment;

    GlobalLayoutListener(BindRouterFragment bindRouterFragment) {
        fragment = bindRouterFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Called for every global layout change of the observed tree.
        NetworkUtils.scrollToView(fragment.scrollView, fragment.rootLayout);
    }
}
