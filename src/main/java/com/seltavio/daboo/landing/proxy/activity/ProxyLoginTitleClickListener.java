/*
 * Title icon listener for ProxyLoginActivity that acts like its back key: it starts the splash
 * screen, then finishes the login activity.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ProxyLoginTitleClickListener implements OnClickListener
{
	final ProxyLoginActivity activity;

	ProxyLoginTitleClickListener(ProxyLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.goToSplash();
		activity.finish();
	}
}
