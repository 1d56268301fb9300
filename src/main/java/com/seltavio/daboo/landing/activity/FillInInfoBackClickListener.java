/*
 * Back-button handler for the info form that finishes FillInInfoActivity, closing it without
 * sending anything to the server.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class FillInInfoBackClickListener implements View.OnClickListener {

    final FillInInfoActivity activity;

    FillInInfoBackClickListener(FillInInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
