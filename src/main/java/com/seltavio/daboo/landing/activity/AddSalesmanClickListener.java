/*
 * Click handler for the add button on the employee list that opens the SalesmanAdd screen,
 * building the intent from the activity's stored context and starting it through the activity.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;

class AddSalesmanClickListener implements View.OnClickListener {

    final EmployeeActivity activity;

    AddSalesmanClickListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, SalesmanAdd.class);
        activity.startActivity(intent);
    }
}
