/*
 * Back handling for the bind screen. From the bind list it closes the activity.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class BindBackClickListener implements View.OnClickListener {
    final BindActivity activity;

    BindBackClickListener(BindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentFragment == this.activity.bindListFragment) {
            this.activity.finish();
        } else if (this.activity.bindListFragment.getRouterCount() > 0) {
            this.activity.showBindListFragment();
        } else {
            this.activity.finish();
        }
    }
}
