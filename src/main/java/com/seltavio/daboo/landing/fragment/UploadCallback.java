/*
 * Receives the result of one upload started by uploadInBackground and passes the built image URL
 * to the fragment's uploadHandler as message 1, so the chain goes on in the handler's thread. A
 * failure closes the loading dialog and shows the OSS error, and no further photo is requested.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Message;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.ImageCompressUtils;

class UploadCallback extends SaveCallback {

	final ChargeCashFragment chargeFragment;

	UploadCallback(ChargeCashFragment fragment) {
		this.chargeFragment = fragment;
	}

	@Override
	public void onFailure(OSSException exception) {
		chargeFragment.dismissLoading();
		chargeFragment.toast(R.string.msg_oss_error);
	}

	@Override
	public void onProgress(int current, int total) {
	}

	@Override
	public void onSuccess(String objectKey) {
		// The object key is turned into the image URL that is later sent as DepositImageUrl.
		String imgUrl = ImageCompressUtils.buildImageUrl(objectKey);
		Message msg = new Message();
		// 1 is the only message code UploadHandler acts on.
		msg.what = 1;
		msg.obj = imgUrl;
		this.chargeFragment.uploadHandler.sendMessage(msg);
	}
}
