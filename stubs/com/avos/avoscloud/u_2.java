/*
 * Stand-in for the AVOS cloud push set-up, under the short name the app calls it by
 * (com.avos.avoscloud.u_2): takes the context and app keys it is given; connects nowhere.
 */
package com.avos.avoscloud;

import android.content.Context;

public class u_2 {
	public static void c() {
	}

	public static void a(Context context, String appId, String appKey) {
	}

	public static void e() {
	}
}
