/*
 * Click listener that closes YunDieDetailHistoryActivity by finishing it. It keeps a reference to
 * that activity.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class YunDieDetailHistoryCloseListener implements View.OnClickListener {
    final YunDieDetailHistoryActivity activity;

    YunDieDetailHistoryCloseListener(YunDieDetailHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
