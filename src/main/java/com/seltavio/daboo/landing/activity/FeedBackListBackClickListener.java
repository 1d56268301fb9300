/*
 * Back-button handler for the feedback history screen that finishes FeedBackListActivity, leaving
 * the list without any other work.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class FeedBackListBackClickListener implements View.OnClickListener {

    final FeedBackListActivity activity;

    FeedBackListBackClickListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
