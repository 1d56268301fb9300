/*
 * Back-button handler for the feedback form that finishes FeedBackActivity, closing it without
 * submitting anything.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class FeedBackBackClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
