/*
 * On the menu key's down event, closes the navigation popup and consumes the key; every other key,
 * and the up event, pass through unhandled.
 */
package com.seltavio.daboo.landing.activity;

import android.view.KeyEvent;
import android.view.View;

class MapMenuKeyListener implements View.OnKeyListener {

    final BusinessDetailMap map;

    MapMenuKeyListener(BusinessDetailMap map) {
        this.map = map;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            map.dismissNavPopup();
            return true;
        }
        return false;
    }
}
