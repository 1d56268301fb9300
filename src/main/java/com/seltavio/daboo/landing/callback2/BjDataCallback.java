/*
 * Parses the response as a BjBaseEntity, whose status object holds a code and a message, and posts
 * the result to the Handler. Code "1" sends what 1 with the data, and any other code sends what 2
 * with the status message, both with arg1 and arg2 of 0. An HTTP failure or a null parse result
 * sends what 0.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.BjBaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BjDataCallback extends RequestCallBack<String> {
	private final Handler handler;

	BjDataCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		handler.obtainMessage(0, exception.getMessage()).sendToTarget();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		BjBaseEntity bjBaseEntity = JsonParser.parseObject(info.result,
				BjBaseEntity.class);
		if (bjBaseEntity == null) {
			handler.obtainMessage(0).sendToTarget();
			return;
		}
		// With the literal first, a null code compares as unequal and falls to the what 2 branch
		// instead of throwing.
		if ("1".equals(bjBaseEntity.getStatus().getCode())) {
			handler.obtainMessage(1, 0, 0, bjBaseEntity.getData()).sendToTarget();
		} else {
			handler.obtainMessage(2, 0, 0, bjBaseEntity.getStatus().getMeassage()).sendToTarget();
		}
	}

}
