/*
 * Parses the response as a BjBaseEntity and maps its status code to a Handler message. Unlike
 * BjDataCallback, success passes the raw response string, and several non-success codes get their
 * own what values, each carrying the status message. An HTTP failure and a null parse result both
 * send what 0.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.proxy.entity.BjBaseEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BjStatusCallback extends RequestCallBack<String> {
	private final Handler handler;

	BjStatusCallback(Handler handler) {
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
		String code = bjBaseEntity.getStatus().getCode();
		// Success is "1" and passes the raw response string, not parsed data. "-1" sends what 2;
		// "-2" and "-3" both send what -3. Any other code is reported as a failure (what 0).
		if (code.equals("1")) {
			// The obj here is info.result, the unparsed JSON text, so the receiver has to parse it
			// again to reach the data.
			handler.obtainMessage(1, 0, 0, info.result)
					.sendToTarget();
		} else if (code.equals("-1")) {
			handler.obtainMessage(2, bjBaseEntity.getStatus()
					.getMeassage()).sendToTarget();
		} else if (code.equals("-2")) {
			handler.obtainMessage(-3,
					bjBaseEntity.getStatus().getMeassage()).sendToTarget();
		} else if (code.equals("-3")) {
			handler.obtainMessage(-3,
					bjBaseEntity.getStatus().getMeassage()).sendToTarget();
		} else {
			// Unlisted codes share what 0 with transport failures, but here obj is the server's
			// status message rather than the exception text.
			handler.obtainMessage(0,
					bjBaseEntity.getStatus().getMeassage()).sendToTarget();
		}
	}
}
