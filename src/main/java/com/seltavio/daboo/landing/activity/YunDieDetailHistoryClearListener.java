/*
 * Confirm button for clearing the whole lookup history.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.view.View;

class YunDieDetailHistoryClearListener implements View.OnClickListener {
    final YunDieDetailHistoryActivity activity;
    private final AlertDialog dialog;

    YunDieDetailHistoryClearListener(YunDieDetailHistoryActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The saved history string is blanked and committed before the in-memory list is emptied,
        // so both the stored and the shown history end up empty.
        this.activity.editor.putString("sp_yundie_history", "");
        this.activity.editor.commit();
        this.activity.historyList.clear();
        this.activity.adapter.notifyDataSetChanged();
    }
}
