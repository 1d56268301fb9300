/*
 * Stand-in for the AVOS push service, under the short name the app calls it by
 * (com.avos.avoscloud.PushService): a(context, activity) keeps the screen pushes would open.
 */
package com.avos.avoscloud;

import android.content.Context;

public class PushService {
	static Class<?> defaultActivity;

	public static void a(Context context, Class<?> activity) {
		defaultActivity = activity;
	}
}
