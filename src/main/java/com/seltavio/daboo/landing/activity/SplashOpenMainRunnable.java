/*
 * Starts MainActivityNew with FLAG_ACTIVITY_BROUGHT_TO_FRONT, then finishes the splash so back
 * navigation does not return to it.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;

class SplashOpenMainRunnable implements Runnable {

	final SplashActivity activity;

	SplashOpenMainRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivityNew.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		activity.startActivity(intent);
		activity.finish();
	}

}
