/*
 * Parses the response as a SaveSuccessEntity and reports its Status message to the Handler with
 * arg1 and arg2 of 0. Code "1" sends what 1, codes "-2" and "-3" send what -3, and any other code
 * sends what 2. An HTTP failure sends what 0 with the exception text, and a null parse result
 * sends what 0 alone.
 */
package com.seltavio.daboo.landing.callback2;

import android.os.Handler;
import android.util.Log;

import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SaveEmployeeCallback extends RequestCallBack<String> {
	private final Handler handler;

	SaveEmployeeCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		handler.obtainMessage(0, exception.getMessage()).sendToTarget();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		SaveSuccessEntity saveSuccessEntity=JsonParser.parseObject(info.result, SaveSuccessEntity.class);
		if (saveSuccessEntity == null) {
			handler.obtainMessage(0).sendToTarget();
			return;
		}
		Status status=saveSuccessEntity.getStatus();
		// Logs the status message on every parsed reply before branching.
		Log.i("createEmployee",  "entity == " + status.getMeassage());
		if(status.getCode().equals("1")){
			handler.obtainMessage(1,0,0,status.getMeassage()).sendToTarget();
		}else if(status.getCode().equals("-2")||status.getCode().equals("-3")){
			handler.obtainMessage(-3,0,0,status.getMeassage()).sendToTarget();
		}else{
			handler.obtainMessage(2,0,0,status.getMeassage()).sendToTarget();
		}
	}
}
