/*
 * Parses the response as a BaseEntity and posts one Message to the Handler. Status code "200"
 * sends what 1 with the data, and any other code sends what 2 with the message, both with arg1 2
 * and arg2 1. An HTTP failure sends what 0 with the exception text.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.BaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BaseEntityMsgCallback extends RequestCallBack<String> {
	private final Handler handler;

	BaseEntityMsgCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		handler.obtainMessage(0, exception.getMessage()).sendToTarget();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		BaseEntity baseEntity = JsonParser.parseObject(info.result,
				BaseEntity.class);
		// A null parse result sends what 0 with no object attached.
		if (baseEntity == null) {
			handler.obtainMessage(0).sendToTarget();
			return;
		}
		if (baseEntity.getStatusCode().equals("200")) {
			handler.obtainMessage(1, 2, 1, baseEntity.getData())
					.sendToTarget();
		} else {
			handler.obtainMessage(2, 2, 1, baseEntity.getMessage())
					.sendToTarget();

		}

	}

}
