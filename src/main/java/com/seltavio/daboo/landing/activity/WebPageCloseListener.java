/*
 * Finishes the web page activity when its close control is clicked.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class WebPageCloseListener implements View.OnClickListener {
    final WebPageActivity activity;

    WebPageCloseListener(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
