/*
 * Finishes the check activity when its close control is clicked.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class YunDieCheckCloseListener implements View.OnClickListener {

    final YunDieCheckActivity activity;

    YunDieCheckCloseListener(YunDieCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
