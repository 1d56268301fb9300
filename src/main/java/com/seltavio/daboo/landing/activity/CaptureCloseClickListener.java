/*
 * Finishes the capture activity when its back button is clicked; no other cleanup happens here.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

/**
 * 返回按钮点击事件监听
 */
class CaptureCloseClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    CaptureCloseClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
