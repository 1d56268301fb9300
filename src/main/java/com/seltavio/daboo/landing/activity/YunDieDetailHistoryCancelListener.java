/*
 * Cancel button for a history dialog. It dismisses the dialog it was created with and leaves the
 * history list and saved preferences untouched.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.view.View;

class YunDieDetailHistoryCancelListener implements View.OnClickListener {
    final YunDieDetailHistoryActivity activity;
    private final AlertDialog dialog;

    YunDieDetailHistoryCancelListener(YunDieDetailHistoryActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
