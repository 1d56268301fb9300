/*
 * Click listener that closes BigImageActivity by finishing it. It keeps a reference to that
 * activity.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class BigImageCloseListener implements View.OnClickListener {
    final BigImageActivity activity;

    BigImageCloseListener(BigImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
