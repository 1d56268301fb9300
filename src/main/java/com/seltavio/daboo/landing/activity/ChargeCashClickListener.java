/*
 * Explains in a toast why the deposit cannot be changed: a chargeCash of 0 means it is under
 * review, and 1 means it was already collected. Any other value does nothing.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class ChargeCashClickListener implements View.OnClickListener {

    final ChargeCashActivity activity;

    ChargeCashClickListener(ChargeCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.chargeCash.equals("0"))
            activity.toast("正在审核中，无法修改");
        else if (activity.chargeCash.equals("1"))
            activity.toast("押金已收取");
    }
}
