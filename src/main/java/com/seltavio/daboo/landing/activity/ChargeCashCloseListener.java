/*
 * Finishes the charge-cash activity when the view it is attached to is clicked.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class ChargeCashCloseListener implements View.OnClickListener {

    final ChargeCashActivity activity;

    ChargeCashCloseListener(ChargeCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
