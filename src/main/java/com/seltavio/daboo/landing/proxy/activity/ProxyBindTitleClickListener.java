/*
 * Title icon listener for ProxyBindActivity. It hides the keyboard tied to the title view and then
 * finishes the activity, the same result as back.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ProxyBindTitleClickListener implements OnClickListener
{
	final ProxyBindActivity activity;

	ProxyBindTitleClickListener(ProxyBindActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.application.hideKeyboard(activity.titleView);
		activity.finish();
	}
}
