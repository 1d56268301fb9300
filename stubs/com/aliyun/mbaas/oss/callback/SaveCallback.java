/*
 * Stand-in for the Aliyun mbaas OSS upload callback (com.aliyun.mbaas.oss.callback.SaveCallback),
 * answered on the main thread.
 */
package com.aliyun.mbaas.oss.callback;

import com.aliyun.mbaas.oss.model.OSSException;

public abstract class SaveCallback {
	public abstract void onSuccess(String objectKey);

	public abstract void onProgress(int current, int total);

	public abstract void onFailure(OSSException exception);
}
