/*
 * Lets the hardware menu key close the filter popup. Only a press-down of the menu key is
 * consumed; every other key and action passes through unhandled.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.KeyEvent;
import android.view.View;

class MenuKeyListener implements View.OnKeyListener {

    final BusinessListFragment owner;

    MenuKeyListener(BusinessListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            owner.dismissPopup();
            result = true;
        }
        return result;
    }
}
