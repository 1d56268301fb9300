/*
 * Back-button handler for the employee list that finishes EmployeeActivity, closing the screen
 * with no other work.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class EmployeeBackClickListener implements View.OnClickListener {

    final EmployeeActivity activity;

    EmployeeBackClickListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
