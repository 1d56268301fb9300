/*
 * Title icon handler for BusinessAdd that matches its back key: it hides the keyboard and finishes
 * from the account check or from edit mode. In add mode the edit page returns to the account
 * check. On the image pager it does nothing.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BusinessAddTitleClickListener implements OnClickListener
{
	final BusinessAdd activity;

	BusinessAddTitleClickListener(BusinessAdd activity)
	{
		this.activity = activity;

	}

	@Override
	public void onClick(View arg0)
	{
		if (activity.currentFragment == activity.accountAddFragment)
		{
			activity.application.hideKeyboard(activity.titleView);
			activity.finish();
		} else if (activity.currentFragment == activity.businessAddFragment)
		{
			if (!activity.isEdit)
			{
				activity.showAccountAdd();
			} else
			{
				activity.application.hideKeyboard(activity.titleView);
				activity.finish();
			}

		}
	}

}
