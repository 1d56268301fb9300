/*
 * Opens the photo source dialog when the add button in the charge fragment's grid is tapped.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class ShowPicDialogClickListener implements OnClickListener {

	final ChargeCashFragment chargeFragment;

	ShowPicDialogClickListener(ChargeCashFragment fragment) {
		this.chargeFragment = fragment;
	}

	public void onClick(View view) {
		this.chargeFragment.showPicDialog();
	}
}
