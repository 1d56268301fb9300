/*
 * Reacts to any button of the update dialog by exiting the whole application, whatever status
 * value is passed.
 */
package com.seltavio.daboo.landing.activity;

import com.umeng.update.UmengDialogButtonListener;

class MainActivityUpdateListener implements UmengDialogButtonListener {

	final MainActivityNew owner;

	MainActivityUpdateListener(MainActivityNew owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int status) {
		owner.application.exitApp();
	}
}
