/*
 * Stand-in for the AVOS cloud push set-up, under the short name the app calls it by
 * (com.avos.avoscloud.u_2): keeps the context and app keys it is given; connects nowhere.
 */
package com.avos.avoscloud;

import android.content.Context;

public class u_2 {
	static Context context;
	static String appId;
	static String appKey;

	public static void c() {
	}

	public static void a(Context context, String appId, String appKey) {
		u_2.context = context;
		u_2.appId = appId;
		u_2.appKey = appKey;
	}

	public static void e() {
	}
}
