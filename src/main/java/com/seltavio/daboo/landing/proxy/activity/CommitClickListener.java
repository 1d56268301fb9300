/*
 * Commit-button listener of BusinessAdd's confirm dialog. It keeps the business info the dialog
 * showed, dismisses the dialog first and then asks the activity to send the update for that
 * business.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.seltavio.daboo.landing.entity.BusinessDetailBean.BusinessInfo;

class CommitClickListener implements OnClickListener
{
	final BusinessAdd activity;
	private final AlertDialog dialog;
	private final BusinessInfo businessInfo;

	CommitClickListener(BusinessAdd activity, AlertDialog dialog, BusinessInfo businessInfo)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.businessInfo = businessInfo;
	}

	@Override
	public void onClick(View arg0)
	{
		Log.i("commitBtn", "commitBtn");
		dialog.dismiss();
		activity.updateBusinessInfo(businessInfo);
	}
}
