/*
 * Click listener that closes BindEmailActivity by finishing it. It keeps a reference to that
 * activity.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class BindEmailCloseListener implements View.OnClickListener {
    final BindEmailActivity activity;

    BindEmailCloseListener(BindEmailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
