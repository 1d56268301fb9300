/*
 * Back-button handler for EmployeeDetailActivity. It compares the activity's currentFragment by
 * reference with the merchant and employee fragments. If either is on screen, that fragment is
 * removed and the detail fragment is shown. From any other fragment the activity finishes.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

    final EmployeeDetailActivity activity;

    DetailBackClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        android.support.v4.app.FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        if (activity.currentFragment == activity.businessFragment) {
            transaction.remove(activity.businessFragment);
            activity.showDetailFragment();
        } else if (activity.currentFragment == activity.employeesFragment) {
            transaction.remove(activity.employeesFragment);
            activity.showDetailFragment();
        } else {
            activity.finish();
        }
        // The removal is committed after showDetailFragment has run; when the activity finishes
        // instead, the transaction is still committed with no operations in it.
        transaction.commit();
    }
}
