/*
 * Confirm button for deleting one history entry at a list position fixed when the listener is
 * built.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.view.View;


class YunDieDetailHistoryDeleteListener implements View.OnClickListener {
    final YunDieDetailHistoryActivity activity;
    private final AlertDialog dialog;
    private final int position;

    YunDieDetailHistoryDeleteListener(YunDieDetailHistoryActivity activity, AlertDialog dialog, int position) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The MAC is read before the entry leaves historyList. Reversing these steps would remove
        // the next entry's MAC instead.
        this.activity.removeHistory(this.activity.historyList.get(this.position).getMac());
        this.activity.historyList.remove(this.position);
        this.activity.adapter.notifyDataSetChanged();
    }
}
