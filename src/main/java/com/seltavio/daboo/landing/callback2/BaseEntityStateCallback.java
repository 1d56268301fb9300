/*
 * Parses the response as a BaseEntity and posts one Message to the Handler: what 1 with the data
 * for status code "200", and what 2 with the message otherwise, both with arg1 and arg2 of 1. An
 * HTTP failure sends what 0 with the exception text.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.BaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BaseEntityStateCallback extends RequestCallBack<String> {
	private final Handler handler;

	BaseEntityStateCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		handler.obtainMessage(0, exception.getMessage()).sendToTarget();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		BaseEntity be = JsonParser.parseObject(info.result,
				BaseEntity.class);
		// A null parse result sends a bare what 0.
		if (be == null) {
			handler.obtainMessage(0).sendToTarget();
			return;
		}
		if (be.getStatusCode().equals("200")) {
			handler.obtainMessage(1, 1, 1, be.getData())
					.sendToTarget();
		} else {
			handler.obtainMessage(2, 1, 1, be.getMessage())
					.sendToTarget();

		}
	}

}
