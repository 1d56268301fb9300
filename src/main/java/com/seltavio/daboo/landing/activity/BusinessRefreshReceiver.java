/*
 * On any broadcast, marks the detail as changed, so that closing it later sends a refresh
 * broadcast, and reloads the business info.
 */
package com.seltavio.daboo.landing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BusinessRefreshReceiver extends BroadcastReceiver {

    final BusinessDetail detail;

    BusinessRefreshReceiver(BusinessDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        detail.dataChanged = true;
        detail.loadBusinessInfo();
    }
}
