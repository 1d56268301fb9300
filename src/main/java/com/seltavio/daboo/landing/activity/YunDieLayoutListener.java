/*
 * After each global layout pass, calls NetworkUtils.scrollToView with the check screen's scroll
 * view and content layout.
 */
package com.seltavio.daboo.landing.activity;

import android.view.ViewTreeObserver;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class YunDieLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final YunDieCheckActivity activity;

    YunDieLayoutListener(YunDieCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        NetworkUtils.scrollToView(activity.scrollView, activity.contentLayout);
    }

}
