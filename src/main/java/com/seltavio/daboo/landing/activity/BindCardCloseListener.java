/*
 * Click listener that closes BindCardActivity by finishing it. It keeps a reference to that
 * activity.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class BindCardCloseListener implements View.OnClickListener {
    final BindCardActivity activity;

    BindCardCloseListener(BindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
