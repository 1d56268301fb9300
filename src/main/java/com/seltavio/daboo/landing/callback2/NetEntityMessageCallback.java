package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.NetBaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 描述：直接返回消息主体
 */
class NetEntityMessageCallback extends RequestCallBack<String> {
	private final Handler handler;

	NetEntityMessageCallback(Handler handler) {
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
		// On "200" obj is the entity's data, on any other code its message; what is 1 or 2, and a
		// failure sends 0 with the exception text (an unreadable body sends 0 with no text).
		if (entity.getCode().equals("200"))
			handler.obtainMessage(1, 0, 0, entity.getData())
					.sendToTarget();
		else
			handler.obtainMessage(2, 0, 0, entity.getMessage())
					.sendToTarget();
	}
}
