/*
 * Turns the msg.what codes of BusinessAdd's account check into screen changes. msg.obj is logged,
 * with "nothing" when it is null; any other value must be a String, because it is cast here and in
 * the toasts for codes 2 and 4.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltavio.daboo.landing.R;

class BusinessAddHandler extends Handler
{
	final BusinessAdd activity;

	BusinessAddHandler(BusinessAdd activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		String arg3;
		if(msg.obj == null)
			arg3 = "nothing";
		else
			arg3 = (String) msg.obj;

		Log.i("businessAdd", arg3);
		// Each listed code dismisses the loading dialog first. -7 queries the business by the
		// entered account, and 1 saves it as mobile and opens the edit page. -8 shows the
		// no-images dialog, 0 a service error, and 4 calls loginFail before toasting. Other codes
		// do nothing.
		switch (msg.what)
		{
			case -7 :
				activity.dismissLoading();
				activity.queryBusinessByMobile(activity.accountAddFragment.getAccount());
				break;
			case -8 :
				activity.dismissLoading();
				activity.showErrorDialog();
				break;
			case 0 :
				activity.dismissLoading();
				activity.toast((activity.getResources().getString(R.string.service_error)));
				break;
			case 1 :
				activity.dismissLoading();
				activity.mobile = activity.accountAddFragment.getAccount();
				activity.showBusinessAdd();
				break;
			// 通用失败信息
			case 2 :
				activity.dismissLoading();
				activity.toast((String)msg.obj);
				break;
			case 4:
				activity.dismissLoading();
				activity.loginFail(activity.context, null);
				activity.toast((String)msg.obj);
				break;
			default :
				break;
		}
	}
}
