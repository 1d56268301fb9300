/*
 * Handler for BindActivity. Message 0 makes the content layout visible, and every other code is
 * ignored.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.os.Handler;
import android.os.Message;

class BindHandler extends Handler {
    final BindActivity activity;

    BindHandler(BindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0 :
                // BindCheckWifiCallback posts this code when the server answers 2010.
                this.activity.contentLayout.setVisibility(View.VISIBLE);
                break;
            default :
                break;
        }
    }
}
