/*
 * Lets the back key close both the dialog and the capture activity.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 监听对话框按键点击事件
 */
class CaptureDialogKeyListener implements DialogInterface.OnKeyListener {

    final CaptureActivity activity;

    private final AlertDialog dialog;

    CaptureDialogKeyListener(CaptureActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the key-down half of a back press acts, so a single press finishes the activity
        // once, and only while the dialog is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                activity.finish();
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs.
        return false;
    }
}
