/*
 * Parses an xUtils string response as a BaseEntity and posts one Message to the Handler. Status
 * code "200" sends what 1 with the entity data, and any other code sends what 2 with its message;
 * both carry arg1 and arg2 of 2.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.BaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BaseEntityCallback extends RequestCallBack<String> {
	private final Handler handler;

	BaseEntityCallback(Handler handler) {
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
		// A body that the parser turns into null sends a bare what 0 with no object, and the
		// return skips the status check.
		if (baseEntity == null) {
			handler.obtainMessage(0).sendToTarget();
			return;
		}
		if (baseEntity.getStatusCode().equals("200")) {
			handler.obtainMessage(1, 2, 2, baseEntity.getData())
					.sendToTarget();
		} else {
			handler.obtainMessage(2, 2, 2, baseEntity.getMessage())
					.sendToTarget();

		}

	}

}
