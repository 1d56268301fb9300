/*
 * Confirms the unbind dialog: it always closes the dialog, then either opens the phone dialer or
 * starts the unbind request for the router in the given bean, using the fragment's business ID and
 * showing a progress message until UnbindCallback answers.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.BindBean.InfoBean;

class UnbindClickListener implements View.OnClickListener {
    final BusinessRouterListFragment fragment;
    private final AlertDialog dialog;
    private final String incomeStatus;
    private final InfoBean bean;

    UnbindClickListener(BusinessRouterListFragment fragment, AlertDialog dialog, String incomeStatus, InfoBean bean) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.incomeStatus = incomeStatus;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // incomeStatus must be non-null; statuses 1 and 4 open the dialer with a fixed number
        // instead of unbinding.
        if (incomeStatus.equals("1") || incomeStatus.equals("4")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:400-000-0000"));
            fragment.startActivity(intent);
        } else {
            fragment.showProgress(fragment.getResources().getString(R.string.un_binding_router));
            // Sends the router's MAC and remark; the progress shown above stays up until the
            // request's callback dismisses it.
            fragment.unbindRouter(fragment.businessId, bean.getRmac(), bean.getRemark());
        }
    }
}
