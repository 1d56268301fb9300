/*
 * Handles the reply to the bind-email request made by BindEmailActivity. Both outcomes first
 * dismiss the activity's loading dialog if there is one. On success it reads status.code and the
 * status text (key meassage) from the JSON body. Code "1" returns the trimmed email to the caller
 * with result code 20 and finishes the screen.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 绑定邮箱回调类
 */
class BindEmailCallback extends RequestCallBack<String> {
	final BindEmailActivity activity;

	BindEmailCallback(BindEmailActivity bindEmailActivity) {
		this.activity = bindEmailActivity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		activity.toast(activity.context.getResources().getString(R.string.load_failed));
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		JSONObject jsonObject = JSON.parseObject(responseInfo.result);
		String code = jsonObject.getJSONObject("status").getString("code");
		String msg = jsonObject.getJSONObject("status").getString("meassage");
		// When either the code or the status text is empty, nothing is shown and the screen stays
		// open.
		if(!code.isEmpty() && !msg.isEmpty()){
			if("1".equals(code)){
                //邮箱绑定成功 并将绑定邮箱返回
                activity.toast(R.string.bind_success);
                Intent data = new Intent();
                data.putExtra("email", activity.emailEditText.getText().toString().trim());
                activity.setResult(20, data);
				activity.finish();
			} else {
				activity.toast(msg);
			}
		}
	}
}
