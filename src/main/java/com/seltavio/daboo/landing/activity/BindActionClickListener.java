/*
 * Click handler for the bind screen's action control. What it does depends on which fragment is
 * visible.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class BindActionClickListener implements View.OnClickListener {
    final BindActivity activity;

    BindActionClickListener(BindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On the charge fragment it submits. On the bind list it tells the list not to reload and
        // opens the add fragment. On any other fragment nothing happens.
        if (this.activity.currentFragment == this.activity.chargeCashFragment) {
            this.activity.chargeCashFragment.submit();
        } else if (this.activity.currentFragment == this.activity.bindListFragment) {
            this.activity.bindListFragment.setNeedsReload(false);
            this.activity.showBindAddFragment();
        }
    }
}
