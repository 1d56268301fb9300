/*
 * Drives the account screens the way a person would, starting each time from a fresh launch of the
 * splash activity and checking the screens, toasts and stored session preferences that result. The
 * server is started before each test and every screen is closed after it, so each test sets up its
 * own login or registers its own mobile. Small helpers stand for a person's steps: opening a login
 * choice, registering, picking an area, opening a settings row, tapping inside a dialog, typing
 * and waiting for a toast. Several tests chain these helpers: forgotPassword and changePassword
 * first register a fresh mobile through register.
 */
package com.seltavio.daboo.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.activity.SplashActivity;
import com.seltavio.daboo.landing.entity.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Start and first-run choice, staff login, forgot password, register, agent login, change
 * password, log out, the settings rows; each from the launcher, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * Runs before every test, unlike AgentJobsTest, which starts the server once for its whole
	 * class.
	 */
	@Before
	public void server() {
		AppHost.startServer();
	}

	@After
	public void close() {
		AppHost.closeAll();
	}

	/** First run shows the choice; a recent login opens the main screen after 2 s, an old one the login. */
	@Test
	public void startChoosesByLastLogin() {
		Activity splash = launcher();
		// The failure message is the whole screen text, so a failing assertion shows what was
		// actually displayed.
		assertTrue(AppHost.screen(splash), AppHost.screen(splash).contains("[我是员工] [我是代理商]"));
		splash.findViewById(R.id.choose_account_button_2).performClick();
		Activity agentLogin = AppHost.next();
		assertEquals("ProxyLoginActivity", agentLogin.getClass().getSimpleName());
		// Back from the agent login must return to the choice screen, which still shows the staff
		// button.
		agentLogin.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNotNull(AppHost.next().findViewById(R.id.choose_account_button_1));

		AppHost.loginStaff();
		launcher();
		AppHost.idleFor(1900);
		// After 1900 ms no screen has opened yet, and 100 ms later one has, so the splash waits
		// more than 1900 ms and at most 2000 ms.
		assertNull(AppHost.next());
		AppHost.idleFor(100);
		assertEquals("NMainActivity", AppHost.next().getClass().getSimpleName());

		// four days later
		prefs().edit().putLong("lastLoginTime", System.currentTimeMillis() - 4 * 24 * 3600000L).commit();
		// A last login stored four days back makes the same 2 s splash open the login screen
		// instead of the main screen.
		launcher();
		AppHost.idleFor(2000);
		assertEquals("UserValidationActivity", AppHost.next().getClass().getSimpleName());
	}

	/** The button waits for a full phone number; a wrong password shows the server's message. */
	@Test
	public void staffLogin() {
		Activity login = openLogin(R.id.choose_account_button_1);
		// Ten digits leave the login button not clickable; the eleventh digit below makes it
		// clickable.
		type(login, R.id.login_phoneno, "1380000000");
		type(login, R.id.login_password, "654321");
		assertFalse(login.findViewById(R.id.button_login).isClickable());
		type(login, R.id.login_phoneno, "13800000001");
		assertTrue(login.findViewById(R.id.button_login).isClickable());
		login.findViewById(R.id.button_login).performClick();
		waitToast("用户名或密码错误");
		// A refused login must leave the app on the login screen, with no further screen started.
		assertNull(AppHost.next());

		Activity main = AppHost.loginStaff();
		assertTrue(AppHost.screen(main), AppHost.screen(main).contains("[王建国 13800000001]"));
		// The stored token has the bearer form once the login succeeds.
		assertTrue(prefs().getString("Authorization", "").startsWith("bearer "));
		// every screen closed and the app started again in the same process: the first counted
		// screen starts the session, which logs in again (the login screen is not counted)
		AppHost.closeAll();
		// Clearing the in-memory flag while the preferences stay makes the relaunched session log
		// in again, which the wait below observes.
		Session.getInstance(null).isLogin = false;
		launcher();
		AppHost.idleFor(2000);
		assertEquals("NMainActivity", AppHost.next().getClass().getSimpleName());
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Session.getInstance(null).isLogin();
			}
		});
	}

	/** Forgot password: SMS code (countdown, wrong code), new passwords (mismatch), login with the new one. */
	@Test
	public void forgotPassword() {
		String mobile = newMobile();
		// Each run registers its own fresh mobile, so changing its password leaves the shared
		// staff account untouched.
		Activity login = register(openLogin(R.id.choose_account_button_1), mobile, "abc123");
		AppHost.viewWithText(login, "忘记密码？").performClick();
		AppHost.idle();
		assertTrue(AppHost.screen(login), AppHost.screen(login).contains("[找回密码]"));
		type(login, R.id.phoneEdit, mobile);
		login.findViewById(R.id.sendButton).performClick();
		waitToast("验证码已发送");
		// The countdown label showing the first second proves it started; buttonText records the
		// label even if it has already moved on by the time this is polled.
		AppHost.waitFor(buttonText(login, R.id.sendButton, "(59)重新获取"));
		assertFalse(login.findViewById(R.id.sendButton).isClickable());
		// The code is read from the server's record of the last SMS it sent to this mobile.
		String code = server.ReplacementServer.lastSmsCode(mobile);
		// One extra digit makes the code wrong, and the server's refusal arrives as a toast.
		type(login, R.id.codeEdit, code + "0");
		login.findViewById(R.id.nextButton).performClick();
		waitToast("验证码错误");
		type(login, R.id.codeEdit, code);
		login.findViewById(R.id.nextButton).performClick();
		Activity edit = AppHost.launch(AppHost.nextStarted());
		assertTrue(AppHost.screen(edit), AppHost.screen(edit).contains("[找回密码]"));
		type(edit, R.id.password_edit_one, "new123");
		type(edit, R.id.password_edit_two, "new124");
		edit.findViewById(R.id.submit_Btn).performClick();
		// Checked right after the click without idling, so the mismatch is caught on the click
		// itself, before any request.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.password_edit_two, "new123");
		edit.findViewById(R.id.submit_Btn).performClick();
		// The short class name loses everything up to its last dot, e.g.
		// ".activity.UserValidationActivity" becomes "UserValidationActivity".
		assertEquals("UserValidationActivity", AppHost.nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", ""));
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
		AppHost.loginStaff(mobile, "new123");
	}

	/**
	 * Register: a taken mobile is refused; a code sent, back to the login and again counts down
	 * from 60; a new mobile goes through code, password, info and area.
	 */
	@Test
	public void register() {
		Activity login = openLogin(R.id.choose_account_button_1);
		AppHost.viewWithText(login, "注册").performClick();
		AppHost.idle();
		assertTrue(AppHost.screen(login), AppHost.screen(login).contains("[注册]"));
		type(login, R.id.phoneEdit, "13800000001");
		login.findViewById(R.id.sendButton).performClick();
		// 13800000001 is the account loginStaff uses, so the server refuses to send a code to it.
		waitToast("该手机号已注册");
		type(login, R.id.phoneEdit, newMobile());
		login.findViewById(R.id.sendButton).performClick();
		AppHost.waitFor(buttonText(login, R.id.sendButton, "(59)重新获取"));
		// Leaving the register form after a code was sent; register below must again see the label
		// at 59, so the countdown restarts rather than continuing.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.idle();

		String mobile = newMobile();
		Activity back = register(login, mobile, "abc123");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.screen(back), AppHost.screen(back).contains("[登录]"));
		Activity main = AppHost.loginStaff(mobile, "abc123");
		// The name typed in register shows on the main screen beside the new mobile.
		assertTrue(AppHost.screen(main), AppHost.screen(main).contains("[新员工 " + mobile + "]"));
	}

	/** Agent login: enabled from 6 characters; a wrong password shows the server's message; the right one stores the agent. */
	@Test
	public void agentLogin() {
		Activity login = openLogin(R.id.choose_account_button_2);
		type(login, R.id.edit_user_name, "agent01");
		type(login, R.id.edit_pass_word, "65432");
		assertFalse(login.findViewById(R.id.but_login).isClickable());
		type(login, R.id.edit_pass_word, "654321");
		login.findViewById(R.id.but_login).performClick();
		waitToast("用户名或密码错误");
		assertNull(AppHost.next());

		Activity main = AppHost.loginAgent();
		assertEquals("MainActivityNew", main.getClass().getSimpleName());
		assertTrue(prefs().getString("", ""), prefs().getString("", "").contains("\"Username\":\"agent01\""));
		assertTrue(prefs().getString("Authorization", "").startsWith("bearer "));
	}

	/** Change password from the settings: mismatch and wrong old password refused, then the new one logs in. */
	@Test
	public void changePassword() {
		String mobile = newMobile();
		register(openLogin(R.id.choose_account_button_1), mobile, "abc123");
		// settingsRow switches to the third tab and taps the change-password row.
		Activity edit = settingsRow(AppHost.loginStaff(mobile, "abc123"), R.id.editpwd);
		assertTrue(AppHost.screen(edit), AppHost.screen(edit).contains("[修改密码]"));
		type(edit, R.id.old_password_edit, "abc999");
		type(edit, R.id.password_edit_one, "new456");
		type(edit, R.id.password_edit_two, "new457");
		edit.findViewById(R.id.submit_Btn).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.password_edit_two, "new456");
		edit.findViewById(R.id.submit_Btn).performClick();
		// The old password is checked by the server, so the test waits for its toast.
		waitToast("原密码错误");
		type(edit, R.id.old_password_edit, "abc123");
		edit.findViewById(R.id.submit_Btn).performClick();
		// A successful change leads to the login screen, where only the new password then works.
		assertEquals("UserValidationActivity", AppHost.nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", ""));
		AppHost.loginStaff(mobile, "new456");
	}

	/** Log out: cancel keeps the login; confirm opens the login screen, and so does the next start. */
	@Test
	public void logOut() {
		Activity main = AppHost.loginStaff();
		main.findViewById(R.id.id_tab_three).performClick();
		AppHost.viewWithText(main, "退出登录").performClick();
		AppHost.idle();
		// Cancel must close the dialog without starting a screen and keep the logged-in flag set.
		clickInDialog(main, R.id.confirm_cancel);
		assertNull(AppHost.next());
		assertTrue(prefs().getBoolean("isLogined", false));
		AppHost.viewWithText(main, "退出登录").performClick();
		AppHost.idle();
		clickInDialog(main, R.id.confirm_ok);
		assertEquals("UserValidationActivity", AppHost.next().getClass().getSimpleName());
		// Confirming clears the stored flag, so the launch below skips the main screen and goes to
		// the login screen.
		assertFalse(prefs().getBoolean("isLogined", true));
		launcher();
		AppHost.idleFor(2000);
		assertEquals("UserValidationActivity", AppHost.next().getClass().getSimpleName());
	}

	/** The settings rows: account, about, help page, feedback, update check; offline shows a toast. */
	@Test
	public void settingsRows() throws Exception {
		Activity main = AppHost.loginStaff();
		Activity account = settingsRow(main, R.id.account);
		assertTrue(AppHost.screen(account), AppHost.screen(account).contains("[13800000001]"));
		assertTrue(AppHost.screen(account), AppHost.screen(account).contains("[王建国]"));
		Activity about = settingsRow(main, R.id.about);
		assertTrue(AppHost.screen(about), AppHost.screen(about).contains("[当前版本：V"));
		// The about screen's image view must hold a drawable.
		assertNotNull(((ImageView) about.findViewById(R.id.downLoadCodeImg)).getDrawable());
		Activity question = settingsRow(main, R.id.question);
		// the page the help screen's WebView was given is served
		HttpURLConnection help = (HttpURLConnection) new URL(
				Shadows.shadowOf((WebView) question.findViewById(R.id.question_web_view)).getLastLoadedUrl()).openConnection();
		// The test itself fetches the page the help screen loaded, which needs the server this
		// class starts.
		assertEquals(200, help.getResponseCode());
		assertTrue(help.getContentType(), help.getContentType().startsWith("text/html"));
		main.findViewById(R.id.feedback).performClick();
		// The feedback row starts no screen.
		assertNull(AppHost.next());
		main.findViewById(R.id.checkupdate).performClick();
		AppHost.idle();
		assertEquals(main.getString(R.string.currentversiont_islatest), ShadowToast.getTextOfLatestToast());

		// With no active network the app counts as offline, so the about row gives a toast instead
		// of opening.
		Shadows.shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		main.findViewById(R.id.about).performClick();
		assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	// ---- a person's steps

	private static Activity launcher() {
		return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
	}

	private static Activity openLogin(int choice) {
		// Each call launches the splash anew; the button for the chosen account kind opens its
		// login screen.
		launcher().findViewById(choice).performClick();
		return AppHost.next();
	}

	/**
	 * Registers from the staff login screen (register link, SMS code, password, info, area); returns
	 * the login screen the app opens then.
	 */
	private static Activity register(Activity login, String mobile, String password) {
		AppHost.viewWithText(login, "注册").performClick();
		AppHost.idle();
		type(login, R.id.phoneEdit, mobile);
		login.findViewById(R.id.sendButton).performClick();
		// Waiting for the countdown ensures the server has sent the code before lastSmsCode reads
		// it.
		AppHost.waitFor(buttonText(login, R.id.sendButton, "(59)重新获取"));
		type(login, R.id.codeEdit, server.ReplacementServer.lastSmsCode(mobile));
		login.findViewById(R.id.nextButton).performClick();
		// The password screen is launched from the intent the app asked to start.
		Activity edit = AppHost.launch(AppHost.nextStarted());
		assertTrue(AppHost.screen(edit), AppHost.screen(edit).contains("[设置密码]"));
		type(edit, R.id.password_edit_one, password);
		type(edit, R.id.password_edit_two, password);
		edit.findViewById(R.id.submit_Btn).performClick();
		// Submitting matching passwords opens the personal-info screen.
		Activity fill = AppHost.next();
		type(fill, R.id.edit_name, "新员工");
		type(fill, R.id.edit_email, "new" + mobile + "@example.com");
		type(fill, R.id.edit_referrer, "13900000009");
		fill.findViewById(R.id.edit_location).performClick();
		Activity area = AppHost.next();
		pick(area, "浙江省");
		pick(area, "杭州市");
		// The area screen's result code and intent are handed to the info screen against the
		// intent it started for a result, so the info screen receives the chosen area as if the
		// area screen had returned normally.
		ShadowActivity shadowArea = Shadows.shadowOf(area);
		Shadows.shadowOf(fill).receiveResult(Shadows.shadowOf(fill).getNextStartedActivityForResult().intent,
				shadowArea.getResultCode(), shadowArea.getResultIntent());
		// The province and city chosen are joined with a hyphen in the location field.
		assertTrue(AppHost.screen(fill), AppHost.screen(fill).contains("[浙江省-杭州市]"));
		fill.findViewById(R.id.btn_confirm).performClick();
		// Confirming starts the login screen, which is launched and returned.
		return AppHost.launch(AppHost.nextStarted());
	}

	private static void pick(final Activity area, final String name) {
		final ListView list = (ListView) area.findViewById(R.id.list_view_area);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Builds the list's row views from its adapter on each poll; the area names may
				// arrive later from the server.
				Shadows.shadowOf(list).populateItems();
				return AppHost.viewWithText(area, name) != null;
			}
		});
		// The row index among the list's children is the adapter position minus the first visible
		// position, e.g. position 5 with first visible 3 gives child 2.
		int position = list.getPositionForView(AppHost.viewWithText(area, name));
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		AppHost.idle();
	}

	private static Activity settingsRow(Activity main, int row) {
		main.findViewById(R.id.id_tab_three).performClick();
		main.findViewById(row).performClick();
		return AppHost.next();
	}

	private static void clickInDialog(Activity main, int button) {
		android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
				((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager()
						.findFragmentByTag("alertDialogFragment");
		// The confirm buttons belong to the dialog's own view, not to the activity's view tree.
		dialog.getDialog().findViewById(button).performClick();
		AppHost.idle();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * Only the latest toast is compared, so a toast that is already covered by a later one is
	 * never seen.
	 */
	private static void waitToast(final String text) {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/**
	 * Whether the view shows the text now or from now on: each text it is given counts, for the
	 * countdown moves on each second of real time whether or not the looper runs.
	 */
	private static Callable<Boolean> buttonText(Activity activity, int id, final String text) {
		TextView view = (TextView) activity.findViewById(id);
		// Starts true when the view already shows the text; the watcher ORs in each later text, so
		// once it has been seen the result stays true.
		final boolean[] shown = { text.contentEquals(view.getText()) };
		view.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				shown[0] |= text.contentEquals(s);
			}

			public void afterTextChanged(Editable s) {
			}
		});
		return new Callable<Boolean>() {
			public Boolean call() {
				return shown[0];
			}
		};
	}

	private static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE, and "sessionAuto" is the preferences file holding the login
		// state the tests check.
		return RuntimeEnvironment.getApplication().getSharedPreferences("sessionAuto", 0);
	}

	/** A mobile number no test has used. */
	private static String newMobile() {
		// The time in microseconds, kept to its last eight digits and zero-padded, follows "139",
		// e.g. 123456789012 µs gives "13956789012".
		return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
	}
}
