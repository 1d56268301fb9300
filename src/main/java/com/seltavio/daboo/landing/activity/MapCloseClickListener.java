/*
 * Finishes the business map screen when the view it is attached to is clicked.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class MapCloseClickListener implements View.OnClickListener {

    final BusinessDetailMap map;

    MapCloseClickListener(BusinessDetailMap map) {
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        map.finish();
    }
}
