/*
 * Click listener that closes YunDieHeartDetailActivity by finishing it. It keeps a reference to
 * that activity.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class YunDieHeartDetailCloseListener implements View.OnClickListener {
    final YunDieHeartDetailActivity activity;

    YunDieHeartDetailCloseListener(YunDieHeartDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
