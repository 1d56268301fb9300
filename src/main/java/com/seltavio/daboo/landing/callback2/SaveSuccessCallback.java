/*
 * Parses the response as a SaveSuccessEntity and maps its status code to a Handler message. Codes
 * "-8", "-7" and "-1" send the entity data with what -8, -7 and 1 respectively. Codes "-3" and
 * "-2" send what 4, and any other code sends what 2, both with the status message. An HTTP failure
 * or a null parse result sends what 0.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SaveSuccessCallback extends RequestCallBack<String> {
	private final Handler handler;

	SaveSuccessCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		handler.obtainMessage(0, exception.getMessage()).sendToTarget();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		SaveSuccessEntity entity = JsonParser.parseObject(info.result,
				SaveSuccessEntity.class);
		if (entity == null) {
			handler.obtainMessage(0).sendToTarget();
			return;
		}
		String code = entity.getStatus().getCode();
		if("-8".equals(code)){
			handler.obtainMessage(-8, 0, 0,entity.getData()).sendToTarget();
		}else if("-7".equals(code)){
			// This branch is the only one in this class that sets arg1 to 1; every other message
			// it sends has arg1 of 0.
			handler.obtainMessage(-7, 1, 0,entity.getData()).sendToTarget();
		}else if ("-1".equals(code))
			handler.obtainMessage(1, 0, 0, entity.getData())
					.sendToTarget();
		else if ("-3".equals(code) || "-2".equals(code))
			handler.obtainMessage(4, 0, 0,
					entity.getStatus().getMeassage()).sendToTarget();
		else
			handler.obtainMessage(2, 0, 0,
					entity.getStatus().getMeassage()).sendToTarget();
	}
}
