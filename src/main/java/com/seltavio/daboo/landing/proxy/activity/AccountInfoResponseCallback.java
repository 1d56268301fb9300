/*
 * Handles the HTTP reply to BusinessAdd's lookup of a business by mobile number. It first
 * dismisses the loading dialog on both success and failure. On status code "1" it opens the
 * confirm dialog with the returned business data. Any other code toasts the server's message, and
 * codes "-2" or "-3" also call loginFail.
 */
package com.seltavio.daboo.landing.proxy.activity;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.BusinessDetailBean;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AccountInfoResponseCallback extends RequestCallBack<String>
{
	final BusinessAdd activity;

	AccountInfoResponseCallback(BusinessAdd activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException paramHttpException, final String strMsg)
	{
		activity.dismissLoading();

		// 出错
		activity.toast(R.string.network_error);
	}

	@Override
	public void onSuccess(final ResponseInfo<String> paramResponseInfo)
	{
		activity.dismissLoading();

		// The raw response string is parsed into a BusinessDetailBean, and its status code picks
		// the branch below.
		BusinessDetailBean businessDetailBean = JsonParser.parseObject(
				paramResponseInfo.result, BusinessDetailBean.class);

		String code = businessDetailBean.getStatus().getCode();
		if ("1".equals(code))
		{
			activity.showConfirmDialog(businessDetailBean.getData());
		} else
		{
			activity.toast(businessDetailBean.getStatus().getMeassage());
			if ("-2".equals(code) || "-3".equals(code))
			{
				activity.loginFail(activity.context, null);
			}
		}
	}
}
