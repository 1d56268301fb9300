/*
 * Parses the response as a BaseEntity and posts one Message to the Handler: what 1 with the data
 * when the status code is "200", and what 2 with the message otherwise, both with arg1 and arg2 of
 * 3. An HTTP failure sends what 0 with the exception text.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.BaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 描述：返回直接数据
 */
class BaseEntityDataCallback extends RequestCallBack<String> {
	private final Handler handler;

	BaseEntityDataCallback(Handler handler) {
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
		// A null parse result sends what 0 with no object, and returning here keeps the status
		// check from running on it.
		if (baseEntity == null) {
			handler.obtainMessage(0).sendToTarget();
			return;
		}
		if (baseEntity.getStatusCode().equals("200")) {
			handler.obtainMessage(1, 3, 3, baseEntity.getData())
					.sendToTarget();
		} else {
			handler.obtainMessage(2, 3, 3, baseEntity.getMessage())
					.sendToTarget();
		}

	}

}
