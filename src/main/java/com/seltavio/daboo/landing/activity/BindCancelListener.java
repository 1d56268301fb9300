/*
 * Cancel button handler for a bind dialog. It only dismisses the dialog it was created with and
 * leaves the activity's state unchanged.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.view.View;

class BindCancelListener implements View.OnClickListener {
    final BindActivity activity;
    private final AlertDialog dialog;

    BindCancelListener(BindActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
