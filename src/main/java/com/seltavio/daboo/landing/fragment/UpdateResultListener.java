/*
 * Reports the outcome of the Umeng update check started from SettingsFragment. A timeout shows a
 * timeout toast, and a response saying there is no update shows the already-latest toast. Any
 * other outcome shows nothing here.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResultListener implements UmengUpdateListener {
	final SettingsFragment fragment;

	UpdateResultListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {
		if (updateStatus == 3) // time out
			fragment.toast(R.string.update_timeout);
		else if (updateInfo != null && !updateInfo.hasUpdate)
			fragment.toast(R.string.currentversiont_islatest);
	}
}
