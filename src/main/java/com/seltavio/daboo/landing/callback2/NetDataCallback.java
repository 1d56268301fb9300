/*
 * Parses the response as a NetBaseEntity and posts its data to the Handler in both outcomes: what
 * 1 when the code is "200" and what 2 otherwise, with arg1 and arg2 of 0. An HTTP failure or a
 * null parse result sends what 0.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.NetBaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NetDataCallback extends RequestCallBack<String> {
	private final Handler handler;

	NetDataCallback(Handler handler) {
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
		// On a non-200 code the what 2 message still carries getData(), not getMessage(), so no
		// message text reaches the Handler on that path.
		if (entity.getCode().equals("200"))
			handler.obtainMessage(1, 0, 0, entity.getData())
					.sendToTarget();
		else
			handler.obtainMessage(2, 0, 0, entity.getData())
					.sendToTarget();
	}
}
