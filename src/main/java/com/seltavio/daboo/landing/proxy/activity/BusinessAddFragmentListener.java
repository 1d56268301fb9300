/*
 * Close callback given to the image pager. Closing it returns BusinessAdd to the business edit
 * page.
 */
package com.seltavio.daboo.landing.proxy.activity;

import com.seltavio.daboo.landing.fragment.CloseCallback;

class BusinessAddFragmentListener implements CloseCallback
{
	final BusinessAdd activity;

	BusinessAddFragmentListener(BusinessAdd activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClose()
	{
		activity.showBusinessAdd();
	}

}
