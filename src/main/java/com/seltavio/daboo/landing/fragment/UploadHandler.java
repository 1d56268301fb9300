/*
 * Runs the sequential upload loop in the handler's thread. For each message 1, it appends the
 * uploaded URL and a comma to uploadedUrls, then advances uploadIndex. It then either requests OSS
 * configuration for the next path or, after the last one, drops the trailing comma and submits the
 * deposit.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class UploadHandler extends Handler {

	final ChargeCashFragment chargeFragment;

	UploadHandler(ChargeCashFragment fragment) {
		this.chargeFragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Log.i("ChargeCashFragment", "path==" + (String) message.obj);
			// A null or empty URL is not appended, but it still counts toward uploadIndex.
			if (message.obj != null && !message.obj.equals("")) {
				chargeFragment.uploadedUrls.append((String) message.obj + ",");
			}
			chargeFragment.uploadIndex++;
			// With three photos, uploadIndex goes 1 and 2 to request the next two, and reaching 3
			// ends the loop.
			if (chargeFragment.uploadIndex < chargeFragment.imagePaths.size()) {
				chargeFragment.requestOssConfig(chargeFragment.imagePaths.get(chargeFragment.uploadIndex));
			} else {
				// Drops the trailing comma; for example, two uploads leave "u1,u2," and this
				// yields "u1,u2".
				String imgUrl = chargeFragment.uploadedUrls.substring(0, chargeFragment.uploadedUrls.length() - 1);
				chargeFragment.submitDeposit(imgUrl);
			}
			break;
		}
	}
}
