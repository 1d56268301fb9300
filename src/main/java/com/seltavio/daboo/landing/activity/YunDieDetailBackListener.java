/*
 * Back handling for the detail screen. The detail fragment closes the activity, and any other
 * fragment returns to the detail fragment instead of finishing.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class YunDieDetailBackListener implements View.OnClickListener {
    final YunDieDetailActivity activity;

    YunDieDetailBackListener(YunDieDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentFragment == this.activity.yudieDetailFragment) {
            this.activity.finish();
        } else {
            this.activity.showDetailFragment();
        }
    }
}
