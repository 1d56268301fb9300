/*
 * Dismiss button for a history dialog. It only closes the dialog it was built with and leaves
 * history entries and preferences unchanged.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.view.View;

class YunDieDetailHistoryDismissListener implements View.OnClickListener {
    final YunDieDetailHistoryActivity activity;
    private final AlertDialog dialog;

    YunDieDetailHistoryDismissListener(YunDieDetailHistoryActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
