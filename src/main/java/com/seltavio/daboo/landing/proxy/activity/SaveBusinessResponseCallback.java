/*
 * Handles the reply to BusinessAdd's business update. Status code "1" toasts success, finishes the
 * activity and broadcasts the refreshData action for non-agent users. "-1" toasts the
 * existing-name message. "-2" or "-3" call loginFail and then toast the server's message. Any
 * other code toasts the server's message.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.content.Intent;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SaveBusinessResponseCallback extends RequestCallBack<String>
{
	final BusinessAdd activity;

	SaveBusinessResponseCallback(BusinessAdd activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException paramHttpException, final String strMsg)
	{
		activity.toast(R.string.network_error);
	}

	@Override
	public void onSuccess(final ResponseInfo<String> paramResponseInfo)
	{
		SaveSuccessEntity businessAddBean = JsonParser.parseObject(
				paramResponseInfo.result, SaveSuccessEntity.class);
		String code = businessAddBean.getStatus().getCode();
		if (code.equals("1"))
		{
			activity.toast(R.string.add_business_success);
			activity.finish();
			// Agent users, whose userType is "1", get no refresh broadcast.
			if (!activity.isAgentUser)
			{
				// 发送刷新广播
				activity.sendBroadcast(new Intent("com.seltavio.daboo.landing.refreshData"));
			}
		}
		else if (code.equals("-1"))
		{
			activity.toast(R.string.exist_name_business_dialog_title);
		}
		else if (code.equals("-2") || code.equals("-3"))
		{
			activity.loginFail(activity.context, null);
			activity.toast(businessAddBean.getStatus().getMeassage());
		}
		else
		{
			activity.toast(businessAddBean.getStatus().getMeassage());
		}
	}
}
