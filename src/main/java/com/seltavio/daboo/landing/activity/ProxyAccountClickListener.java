/*
 * Acts as the back control of the proxy account screen. From either detail fragment it returns to
 * the account fragment, and from the account fragment it finishes the activity; any other fragment
 * is ignored.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class ProxyAccountClickListener implements View.OnClickListener {

	
	final ProxyAccountActivity owner;

	ProxyAccountClickListener(ProxyAccountActivity owner) {
		this.owner=owner;
	}
	@Override
	public void onClick(View arg0) {
		if (owner.currentFragment == owner.accountDetailFragment) {
			owner.showProxyAccountFragment();
		} else if(owner.currentFragment == owner.equityAccountDetailFragment){
			owner.showProxyAccountFragment();
		} else if(owner.currentFragment == owner.proxyAccountFragment){
			owner.finish();
		}
	}

}
