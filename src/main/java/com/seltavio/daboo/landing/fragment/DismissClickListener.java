package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final BusinessRouterListFragment fragment;
    private final AlertDialog dialog;

    DismissClickListener(BusinessRouterListFragment routerListFragment2, AlertDialog dialog) {
        fragment = routerListFragment2;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
