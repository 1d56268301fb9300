/*
 * Receives the speech engine's initialisation code and ignores it, whatever the result.
 */
package com.seltavio.daboo.landing.activity;

import com.iflytek.cloud.InitListener;

class SearchInitListener implements InitListener {

	final SearchActivity owner;
	SearchInitListener(SearchActivity owner){
		this.owner=owner;
	}
	@Override
	public void onInit(int code) {
	}

}
