/*
 * Sets the fragment's popup reference to null on every dismissal, so showPopup builds a new window
 * next time.
 */
package com.seltavio.daboo.landing.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final BusinessListFragment owner;

    PopupDismissListener(BusinessListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.popupWindow = null;
    }
}
