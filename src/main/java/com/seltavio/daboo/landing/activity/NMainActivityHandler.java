/*
 * Message handler bound to the main activity; it handles no message itself and only defers to
 * Handler's default behaviour.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Handler;
import android.os.Message;

class NMainActivityHandler extends Handler {
    final NMainActivity owner;

    NMainActivityHandler(NMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
