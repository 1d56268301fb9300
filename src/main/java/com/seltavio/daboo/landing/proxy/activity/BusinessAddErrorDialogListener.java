/*
 * Click listener for the OK button of BusinessAdd's no-images error dialog. It only dismisses that
 * dialog and leaves the current page unchanged.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class BusinessAddErrorDialogListener implements OnClickListener
{
	final BusinessAdd activity;
	private final AlertDialog dialog;

	BusinessAddErrorDialogListener(BusinessAdd activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0)
	{
		dialog.dismiss();
	}
}
