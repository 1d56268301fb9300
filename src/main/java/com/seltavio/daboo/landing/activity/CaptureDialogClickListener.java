/*
 * A click on the dialog's button dismisses the dialog before finishing the capture activity, so
 * the dialog is not left open on a finishing window.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框按钮点击事件监听
 */
class CaptureDialogClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    private final AlertDialog dialog;

    CaptureDialogClickListener(CaptureActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
