/*
 * Click listener that closes BaiduMapActivity by finishing it, for use on a close or back control.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class BaiduMapCloseListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    BaiduMapCloseListener(BaiduMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
