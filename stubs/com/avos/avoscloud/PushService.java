/*
 * Stand-in for the AVOS push service, under the short name the app calls it by
 * (com.avos.avoscloud.PushService): no pushes arrive, so a(context, activity) has nothing to keep.
 */
package com.avos.avoscloud;

import android.content.Context;

public class PushService {
	public static void a(Context context, Class<?> activity) {
	}
}
