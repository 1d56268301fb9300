/*
 * Click handler on the feedback history screen that opens FeedBackActivity, passing the bound
 * device's rmac as the "rmac" extra.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;

class OpenFeedBackClickListener implements View.OnClickListener {

    final FeedBackListActivity activity;

    OpenFeedBackClickListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, FeedBackActivity.class);
        intent.putExtra("rmac", activity.bindInfo.getRmac());
        activity.context.startActivity(intent);
    }
}
