/*
 * Handler for the history screen. Message 0 carries a list position as an Integer in obj and opens
 * the confirm dialog for that entry; other codes are ignored.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Handler;
import android.os.Message;

class YunDieDetailHistoryHandler extends Handler {
    final YunDieDetailHistoryActivity activity;

    YunDieDetailHistoryHandler(YunDieDetailHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // obj must be an Integer for this cast.
                this.activity.showConfirmDialog(((Integer)msg.obj).intValue());
            }
        }
    }
}
