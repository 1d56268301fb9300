/*
 * Receives broadcasts for one EmployeeActivity and, ignoring the intent's action and extras, has
 * that activity's refreshList run a pull refresh.
 */
package com.seltavio.daboo.landing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EmployeeActivityRefreshReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.refreshList.doPullRefreshing(false, 500L);
    }

    /**
     * Set once by the constructor and kept for the receiver's whole life.
     */
    final EmployeeActivity activity;

    public EmployeeActivityRefreshReceiver(EmployeeActivity owner)
    {
        super();
        activity = owner;
    }
}
