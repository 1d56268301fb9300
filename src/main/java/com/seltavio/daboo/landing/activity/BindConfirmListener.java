package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.view.View;

class BindConfirmListener implements View.OnClickListener {
    final BindActivity activity;
    private final AlertDialog dialog;
    private final String input;

    BindConfirmListener(BindActivity activity, AlertDialog dialog, String input) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the entered text is passed to bindRouter.
        this.dialog.dismiss();
        this.activity.bindRouter(this.input);
    }
}
