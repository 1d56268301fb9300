/*
 * Handles the reply to the deposit request. Both outcomes close the loading dialog. On success,
 * uploadIndex and uploadedUrls are reset so a later submit starts again from the first photo. A
 * code of "200" then shows the success text and notifies the fragment's callback, while any other
 * code shows the server message.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.StatusBean;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SubmitCallback extends RequestCallBack<String> {

	final ChargeCashFragment chargeFragment;

	SubmitCallback(ChargeCashFragment fragment) {
		this.chargeFragment = fragment;
	}

	@Override
	public void onFailure(HttpException exception, String message) {
		chargeFragment.dismissLoading();
		chargeFragment.toast(chargeFragment.application.getResources().getString(R.string.msg_status_error));
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.chargeFragment.dismissLoading();
		// Reset before parsing, so the counters are cleared even when the reply reports an error
		// code.
		this.chargeFragment.uploadIndex = 0;
		this.chargeFragment.uploadedUrls.setLength(0);
		StatusBean baseBean = JsonParser.parseObject(responseInfo.result, StatusBean.class);
		// Only the code string "200" counts as accepted.
		if (baseBean.getCode().equals("200")) {
			this.chargeFragment.toast(this.chargeFragment.application.getResources().getString(
					R.string.msg_submit_success));
			this.chargeFragment.callback.onChargeSubmitted();
		} else {
			this.chargeFragment.toast(baseBean.getMessage());
		}
	}
}
