/*
 * Opens YunDieDetailHistoryActivity without finishing the check screen, so back returns to it.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;

class YunDieHistoryClickListener implements View.OnClickListener {

    final YunDieCheckActivity activity;

    YunDieHistoryClickListener(YunDieCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context,YunDieDetailHistoryActivity.class);
        activity.startActivity(intent);
    }
}
