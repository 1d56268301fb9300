/*
 * Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent): records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Every method has an empty body, so no session, page duration, crash or online setting is
 * recorded or fetched, unlike the Umeng agent, which tracks sessions through onResume and onPause.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void setCatchUncaughtExceptions(boolean catchExceptions) {
	}

	public static void setSessionContinueMillis(long millis) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
