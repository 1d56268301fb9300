/*
 * Handles the reply to the OSS configuration request for one image. The JSON body is parsed into a
 * status and data. On code "1", the returned credentials configure the OSS client, and the image
 * at imagePath is then uploaded under the returned object key. Any other code shows the server
 * message, and codes "-2" and "-3" also call the fragment's login-failure handling. A network
 * failure or an unparseable body closes the loading dialog and shows the OSS error text.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.AliData;
import com.seltavio.daboo.landing.entity.BaseAliBean;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AliConfigCallback extends RequestCallBack<String> {

	/**
	 * Used for its dialog, toast and OSS helpers, and for its activity's resources.
	 */
	final ChargeCashFragment chargeFragment;

	/**
	 * Local path of the one photo this reply belongs to; it is carried here from requestOssConfig
	 * until the reply arrives.
	 */
	private final String imagePath;

	AliConfigCallback(ChargeCashFragment fragment, String imagePath) {
		this.chargeFragment = fragment;
		this.imagePath = imagePath;
	}

	@Override
	public void onFailure(HttpException exception, String message) {
		this.chargeFragment.dismissLoading();
		this.chargeFragment.toast(this.chargeFragment.getActivity().getResources()
				.getString(R.string.msg_oss_error));
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseAliBean baseBean = JsonParser.parseObject(responseInfo.result, BaseAliBean.class);
		if (baseBean == null) {
			// A null parse result takes the same path as a network failure, so the loading dialog
			// opened by submit is closed.
			onFailure(null, null);
			return;
		}
		String code = baseBean.getStatus().getCode();
		if (code.equals("1")) {
			AliData aliData = baseBean.getData();
			this.chargeFragment.setupOss(aliData.getAccesskey(), aliData.getAccessid());
			this.chargeFragment.uploadImage(this.imagePath, aliData.getKey());
		} else {
			this.chargeFragment.toast(baseBean.getStatus().getMeassage());
			if (code.equals("-2") || code.equals("-3")) {
				this.chargeFragment.loginFail(this.chargeFragment.getActivity(), null);
			}
		}
	}
}
