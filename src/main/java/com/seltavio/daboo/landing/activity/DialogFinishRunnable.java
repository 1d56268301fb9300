/*
 * A Runnable whose only effect is to finish the DialogActivity it was given.
 */
package com.seltavio.daboo.landing.activity;

class DialogFinishRunnable implements Runnable {

    final DialogActivity activity;

    DialogFinishRunnable(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
