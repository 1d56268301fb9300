/*
 * On the refresh-data broadcast, tells the first pager page to reload its list; that page is cast
 * to BusinessListFragment, so page 0 must be of that type.
 */
package com.seltavio.daboo.landing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltavio.daboo.landing.fragment.BusinessListFragment;

class NMainActivityRefreshReceiver extends BroadcastReceiver {

	final NMainActivity owner;
	NMainActivityRefreshReceiver(NMainActivity owner){
		this.owner=owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.seltavio.daboo.landing.refreshData".equals(intent.getAction())&&owner.pagerAdapter.getItem(0)!=null){
			((BusinessListFragment)owner.pagerAdapter.getItem(0)).refreshList();
		}
	}

}
