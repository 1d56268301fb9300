/*
 * Starts NMainActivity with FLAG_ACTIVITY_BROUGHT_TO_FRONT, then finishes the splash so back
 * navigation does not return to it.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;

class SplashOpenNMainRunnable implements Runnable {

	final SplashActivity activity;

	SplashOpenNMainRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, NMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		activity.startActivity(intent);
		activity.finish();
	}

}
