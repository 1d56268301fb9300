/*
 * Adapts an xUtils string request to a ResponseListener by wrapping each outcome in a
 * ResponseResult. With a null listener, both callbacks build the result and then drop it.
 */
package com.seltavio.daboo.landing.callback2;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 统一的回调
 */
class ResponseCallback extends RequestCallBack<String> {
	private final ResponseListener listener;

	ResponseCallback(ResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// Passing a null body makes fromResponse overwrite the 500 with -100 and load the
		// network-error string, so listeners see -100 for every HTTP failure.
		ResponseResult r = ResponseResult.fromResponse(null, 500);
		if (listener != null) {
			listener.onResult(r);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		ResponseResult r = ResponseResult.fromResponse(info.result,
				info.statusCode);
		if (listener != null) {
			listener.onResult(r);
		}
	}
}
