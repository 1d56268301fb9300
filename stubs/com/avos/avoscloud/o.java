/*
 * Stand-in for the AVOS push installation, under the short name the app calls it by
 * (com.avos.avoscloud.o): a() is the installation; b() its id, made once and kept; a(callback)
 * saves it (nowhere) and answers done(null) on the main thread; u() does nothing.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class o {
	private static o installation;
	private final String id = UUID.randomUUID().toString().replace("-", "");

	public static synchronized o a() {
		if (installation == null)
			installation = new o();
		return installation;
	}

	public String b() {
		return id;
	}

	public void a(final di callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.done(null);
			}
		});
	}

	public void u() {
	}
}
