/*
 * Handles saveRouter results for ProxyBindActivity. It logs msg.obj, with "nothing" when it is
 * null, and always dismisses the loading dialog. Code 1 toasts success and finishes, 0 toasts a
 * service error, and 2 toasts msg.obj as a String; other codes do nothing.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltavio.daboo.landing.R;

class ProxyBindHandler extends Handler
{
	final ProxyBindActivity activity;

	ProxyBindHandler(ProxyBindActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		String arg3;
		if (msg.obj == null)
		{
			arg3 = "nothing";
		} else
		{
			arg3 = (String) msg.obj;
		}
		Log.i("saveRounter", arg3);
		activity.dismissLoading();
		switch (msg.what)
		{
		case 0:
			activity.toast(activity.getResources().getString(R.string.service_error));
			break;
		case 1:
			activity.toast(activity.getResources().getString(R.string.bind_success));
			activity.finish();
			break;
		case 2:
			activity.toast((String)msg.obj);
			break;
		default:
			break;
		}
	}
}
