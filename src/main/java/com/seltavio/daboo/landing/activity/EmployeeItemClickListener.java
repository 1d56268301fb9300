/*
 * Opens the detail screen for a tapped row in the employee list. It sends the chosen Salesman as a
 * Parcelable under the key "salesman" to EmployeeDetailActivity.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.entity.Salesman;

class EmployeeItemClickListener implements AdapterView.OnItemClickListener {

    final EmployeeActivity activity;

    EmployeeItemClickListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.employees directly, so that list must stay in step with the
        // rows the adapter shows, or another salesman is sent.
        Salesman salesman = activity.employees.get(position);
        Intent intent = new Intent(activity.context, EmployeeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("salesman",salesman);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
