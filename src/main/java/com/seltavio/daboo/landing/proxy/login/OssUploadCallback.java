/*
 * Relays the outcome of an upload started by uploadFile. A failure closes the loading dialog and
 * shows a toast; a success turns the returned string into an image URL for the fragment.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.os.Message;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.ImageCompressUtils;

// OSS上传回调
class OssUploadCallback extends SaveCallback {
	OssUploadCallback(BusinessEditFragment owner) {
		this.owner = owner;
	}

	final BusinessEditFragment owner;

	@Override
	public void onFailure(OSSException e) {
		owner.dismissLoadingDialog();
		owner.toast(R.string.txt_image_upload_failure);
	}

	@Override
	public void onProgress(int currentSize, int totalSize) {

	}

	@Override
	public void onSuccess(String urlStr) {
		String imageUrl = ImageCompressUtils.buildImageUrl(urlStr);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = imageUrl;
		// Hands the URL to the handler's thread as message 1 instead of acting on it inside this
		// callback.
		this.owner.handler.sendMessage(msg);
	}
}
