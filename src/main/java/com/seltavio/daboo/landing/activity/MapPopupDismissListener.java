/*
 * Clears the map's navPopup reference whenever the popup is dismissed, so a later check finds it
 * null.
 */
package com.seltavio.daboo.landing.activity;

import android.widget.PopupWindow;

class MapPopupDismissListener implements PopupWindow.OnDismissListener {

    final BusinessDetailMap map;

    MapPopupDismissListener(BusinessDetailMap map) {
        this.map = map;
    }

    @Override
    public void onDismiss() {
        map.navPopup = null;
    }
}
