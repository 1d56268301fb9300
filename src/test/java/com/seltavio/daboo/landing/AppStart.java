package com.seltavio.daboo.landing;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the replacement server, then the app from its manifest's launcher activity under
 * Robolectric, printing each screen it reaches. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		AppHost.startServer();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = AppHost.launch(launcher);
		while (screen != null) {
			AppHost.idleFor(3000);
			System.out.println("SCREEN " + AppHost.screen(screen));
			screen = AppHost.next();
		}
	}
}
