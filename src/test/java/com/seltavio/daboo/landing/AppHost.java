package com.seltavio.daboo.landing;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

/**
 * The host's part under Robolectric: starts the replacement server, creates activities from
 * intents the app sends, lets the main looper run while requests come back, and reads a screen
 * as a person would (its visible texts).
 */
public final class AppHost {
	private AppHost() {
	}

	/** Activities the host created, newest last (for the manifest's singleTask screens). */
	private static final List<Activity> created = new ArrayList<Activity>();
	private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<ActivityController<? extends Activity>>();

	public static void startServer() {
		server.ReplacementServer.start();
	}

	/** Creates, starts and resumes the activity an intent names. */
	public static Activity launch(Intent intent) {
		forgetEarlierRun();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			controllers.add(controller);
			Activity activity = controller.get();
			created.add(activity);
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The app's Session singleton keeps the Application (and its preferences) of the test that
	 * made it; a new test is a new start of the app, so it goes.
	 */
	private static void forgetEarlierRun() {
		try {
			java.lang.reflect.Field field = com.seltavio.daboo.landing.entity.Session.class.getDeclaredField("session");
			field.setAccessible(true);
			com.seltavio.daboo.landing.entity.Session session = (com.seltavio.daboo.landing.entity.Session) field.get(null);
			java.lang.reflect.Field context = com.seltavio.daboo.landing.entity.Session.class.getDeclaredField("mContxt");
			context.setAccessible(true);
			if (session != null && context.get(session) != RuntimeEnvironment.getApplication()) {
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Closes every screen the host opened, newest first, as the system does when the app goes
	 * away: their own onPause, onStop and onDestroy run (timers and receivers stop there). Answers
	 * under way reach the screens that asked before these close, none the next test; while they
	 * close, frames don't move the clock on (they do by default), so work put off for later (a
	 * refresh 500 ms on) stays undone instead of running on a closed screen.
	 */
	public static void closeAll() {
		boolean paused = ShadowChoreographer.isPaused();
		try {
			settle();
		} finally {
			ShadowChoreographer.setPaused(true);
			try {
				for (int i = controllers.size() - 1; i >= 0; i--) {
					if (!controllers.get(i).get().isDestroyed()) {
						controllers.get(i).close();
					}
				}
				controllers.clear();
				created.clear();
				settle();
			} finally {
				ShadowChoreographer.setPaused(paused);
			}
		}
	}

	/** Runs the main looper until no request of the xUtils stand-in is under way and all is still for 300 ms. */
	private static void settle() {
		ThreadPoolExecutor requests;
		try {
			java.lang.reflect.Field field = com.lidroid.xutils.HttpUtils.class.getDeclaredField("executor");
			field.setAccessible(true);
			requests = (ThreadPoolExecutor) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < 300) {
			if (!Shadows.shadowOf(Looper.getMainLooper()).isIdle()
					|| requests.getTaskCount() > requests.getCompletedTaskCount()) {
				idle();
				quietSince = System.currentTimeMillis();
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static Activity launch(Class<? extends Activity> type) {
		return launch(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/**
	 * The next activity the app asked to start, created; null when it asked for none. A screen
	 * the manifest makes singleTask that is still open gets the intent in onNewIntent instead, as
	 * Android does.
	 */
	public static Activity next() {
		Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		Activity open = openSingleTask(intent);
		if (open == null) {
			return launch(intent);
		}
		new Instrumentation().callActivityOnNewIntent(open, intent);
		idle();
		return open;
	}

	private static Activity openSingleTask(Intent intent) {
		try {
			ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
					.getActivityInfo(intent.getComponent(), 0);
			if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
				return null;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		for (int i = created.size() - 1; i >= 0; i--) {
			Activity a = created.get(i);
			if (a.getApplication() != RuntimeEnvironment.getApplication() || a.isDestroyed()) {
				created.remove(i);
			} else if (!a.isFinishing() && a.getClass().getName().equals(intent.getComponent().getClassName())) {
				return a;
			}
		}
		return null;
	}

	public static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets time pass on the main looper (postDelayed work runs). */
	public static void idleFor(long millis) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds (answers from the server come back). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting; toast \"" + ShadowToast.getTextOfLatestToast() + "\"; "
							+ (created.isEmpty() ? "no screen" : screen(created.get(created.size() - 1))));
				}
				Thread.sleep(10);
				idle();
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity's class, title and visible texts, one line. */
	public static String screen(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		return activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\":" + texts;
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			if (text != null && text.length() > 0) {
				texts.append(" [").append(text).append(']');
			} else if (hint != null && hint.length() > 0) {
				texts.append(" [(").append(hint).append(")]");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Finds the visible view showing this text, for a click as a person would. */
	public static View viewWithText(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Staff login through the app's own screens (launcher, choice, login); returns NMainActivity. */
	public static Activity loginStaff() {
		return loginStaff("13800000001", "123456");
	}

	public static Activity loginStaff(String phone, String password) {
		return login(R.id.choose_account_button_1, R.id.login_phoneno, phone, R.id.login_password, password,
				R.id.button_login, "NMainActivity");
	}

	/** Agent login through the app's own screens (launcher, choice, login); returns MainActivityNew. */
	public static Activity loginAgent() {
		return loginAgent("agent01");
	}

	public static Activity loginAgent(String name) {
		return login(R.id.choose_account_button_2, R.id.edit_user_name, name, R.id.edit_pass_word, "123456",
				R.id.but_login, "MainActivityNew");
	}

	private static Activity login(int choice, int nameId, String name, int passwordId, String password,
			int buttonId, String main) {
		startServer();
		Intent launcher = new Intent(RuntimeEnvironment.getApplication(),
				com.seltavio.daboo.landing.activity.SplashActivity.class);
		Activity splash = launch(launcher);
		if (splash.findViewById(choice) == null) {
			// A saved login routes on its own after 2 s; the login screen's back key then shows the
			// choice again.
			idleFor(2000);
			splash = launch(launcher.putExtra("backToSplash", "backToSplash"));
		}
		while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// activities asked for before this login are not its screens
		}
		splash.findViewById(choice).performClick();
		Activity login = next();
		((TextView) login.findViewById(nameId)).setText(name);
		((TextView) login.findViewById(passwordId)).setText(password);
		if (!login.findViewById(buttonId).isClickable()) {
			throw new AssertionError("login button not enabled: " + screen(login));
		}
		login.findViewById(buttonId).performClick();
		Intent started = nextStarted();
		if (!started.getComponent().getClassName().endsWith("." + main)) {
			throw new AssertionError("login opened " + started.getComponent());
		}
		return launch(started);
	}

	/** The intent of the activity the app asks to start once a server answer has come back. */
	public static Intent nextStarted() {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	/** The scanner's camera sees a QR code of this text, in the middle of its frame. */
	public static void scan(Activity capture, String text) throws Exception {
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage frame = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 600; x++) {
			for (int y = 0; y < 600; y++) {
				boolean dark = x >= 180 && x < 420 && y >= 180 && y < 420 && code.get(x - 180, y - 180);
				frame.setRGB(x, y, dark ? 0 : 0xffffff);
			}
		}
		File png = File.createTempFile("frame", ".png");
		ImageIO.write(frame, "png", png);
		System.setProperty("stub.camera.frame", png.getPath());
		try {
			SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capturePreview);
			for (SurfaceHolder.Callback callback : Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
				callback.surfaceCreated(preview.getHolder());
			}
			capture.onWindowFocusChanged(true);
			idle();
		} finally {
			System.clearProperty("stub.camera.frame");
		}
	}
}
