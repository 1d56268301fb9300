/*
 * Parses the response as a NetBaseEntity and posts one Message to the Handler: what 1 with the
 * data for code "200", and what 2 with the message for any other code, with arg1 and arg2 of 0. An
 * HTTP failure sends what 0 with the exception text, and a null parse result sends what 0 alone.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.NetBaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NetMessageCallback extends RequestCallBack<String> {
	private final Handler handler;

	NetMessageCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		handler.obtainMessage(0, exception.getMessage()).sendToTarget();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		NetBaseEntity entity = JsonParser.parseObject(info.result,
				NetBaseEntity.class);
		if (entity == null) {
			handler.obtainMessage(0).sendToTarget();
			return;
		}
		if (entity.getCode().equals("200"))
			handler.obtainMessage(1, 0, 0, entity.getData())
					.sendToTarget();
		else
			handler.obtainMessage(2, 0, 0, entity.getMessage())
					.sendToTarget();
	}
}
