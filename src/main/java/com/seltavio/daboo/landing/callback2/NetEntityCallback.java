/*
 * Parses the response as a NetBaseEntity and sends the entity's message rather than its data to
 * the Handler. Code "200" sends what 1, codes "1006", "1007" and "1009" send what 5, and every
 * other code sends what 2, all with arg1 and arg2 of 0. An HTTP failure or a null parse result
 * sends what 0.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.NetBaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NetEntityCallback extends RequestCallBack<String> {
	private final Handler handler;

	NetEntityCallback(Handler handler) {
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
		String code = entity.getCode();
		if ("200".equals(code))
			handler.obtainMessage(1, 0, 0, entity.getMessage())
					.sendToTarget();
		else if (code.equals("1006") || code.equals("1007")
				|| code.equals("1009")){
			handler.obtainMessage(5, 0, 0, entity.getMessage())
			.sendToTarget();
		}
		else{
			handler.obtainMessage(2, 0, 0, entity.getMessage())
					.sendToTarget();
		}

	}
}
