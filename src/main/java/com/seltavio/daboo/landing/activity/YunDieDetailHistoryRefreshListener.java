/*
 * Click handler that only asks the history activity to show its clear dialog. Clearing happens
 * when that dialog is confirmed.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class YunDieDetailHistoryRefreshListener implements View.OnClickListener {
    final YunDieDetailHistoryActivity activity;

    YunDieDetailHistoryRefreshListener(YunDieDetailHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showClearDialog();
    }
}
