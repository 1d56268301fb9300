/*
 * Closes the dialog it was built with when the view it is attached to is clicked; the fragment
 * reference is only stored.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final BusinessRouterListFragment fragment;
    private final AlertDialog dialog;

    DismissClickListener(BusinessRouterListFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
