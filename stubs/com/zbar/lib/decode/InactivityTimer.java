/*
 * Stand-in for the zbar scanner's inactivity timer (com.zbar.lib.decode.InactivityTimer):
 * finishes the activity after five minutes without onActivity(); shutdown() stops it.
 */
package com.zbar.lib.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {
	private static final long DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;

	public InactivityTimer(final Activity activity) {
		finisher = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
