/*
 * Parses the response as a BaseBusinessEntity and reports its Status to the Handler with arg1 1
 * and arg2 0. Code "1" sends the whole entity as obj, so the receiver gets the status and payload
 * together. Codes "-3" and "-2" send what -3, and all other codes send what 2, both with the
 * status message. An HTTP failure or a null parse result sends what 0.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;

import com.seltavio.daboo.landing.entity.BaseBusinessEntity;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BusinessEntityCallback extends RequestCallBack<String> {
	private final Handler handler;

	BusinessEntityCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		handler.obtainMessage(0, exception.getMessage()).sendToTarget();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		BaseBusinessEntity entity = JsonParser.parseObject(info.result,
				BaseBusinessEntity.class);
		if (entity == null) {
			handler.obtainMessage(0).sendToTarget();
			return;
		}
		Status status = entity.getStatus();
		if (status.getCode().equals("1")) {
			handler.obtainMessage(1, 1, 0, entity).sendToTarget();
		} else if(status.getCode().equals("-3")||status.getCode().equals("-2")){
			handler.obtainMessage(-3, 1, 0, status.getMeassage()).sendToTarget();
		}else{
			handler.obtainMessage(2, 1, 0, status.getMeassage()).sendToTarget();
		}
	}

}
