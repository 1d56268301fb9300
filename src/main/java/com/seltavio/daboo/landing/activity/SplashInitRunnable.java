/*
 * Opens the proxy login screen, then finishes the splash activity.
 */
package com.seltavio.daboo.landing.activity;

class SplashInitRunnable implements Runnable {

	final SplashActivity activity;

	SplashInitRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.openProxyLogin();
		// 结束当前Activity
		activity.finish();

	}

}
