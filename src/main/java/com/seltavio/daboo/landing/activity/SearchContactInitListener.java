/*
 * Receives the speech engine's init callback; the result code is ignored and nothing happens.
 */
package com.seltavio.daboo.landing.activity;

import com.iflytek.cloud.InitListener;

class SearchContactInitListener implements InitListener {

	final SearchContantAcitvity activity;

	SearchContactInitListener(SearchContantAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onInit(int i) {

	}
}
