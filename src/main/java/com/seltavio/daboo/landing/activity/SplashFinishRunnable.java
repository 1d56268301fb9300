/*
 * Opens user validation from the splash screen, then finishes the splash activity.
 */
package com.seltavio.daboo.landing.activity;

class SplashFinishRunnable implements Runnable {

	final SplashActivity activity;

	SplashFinishRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.openUserValidation();
		activity.finish();
	}

}
