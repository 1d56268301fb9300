/*
 * Exits the whole application when any button of the update dialog is pressed, ignoring the status
 * code it receives.
 */
package com.seltavio.daboo.landing.activity;

import com.umeng.update.UmengDialogButtonListener;

class NMainActivityUpdateListener implements UmengDialogButtonListener {

    final NMainActivity owner;

    NMainActivityUpdateListener(NMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int status) {
        owner.application.exitApp();
    }
}
