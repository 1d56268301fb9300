/*
 * Drives the staff side of the app under Robolectric: each test logs in through AppHost, clicks
 * through tabs and screens, and checks toasts, the text AppHost.screen gathers, and the server's
 * stateJson. A screen opened by a click is taken from the next started intent and launched by
 * hand. The answer of a child screen (the scanner, the area picker) is handed back with
 * receiveResult against the intent that started it. Server replies are awaited with
 * AppHost.waitFor conditions, wrapped by waitForText, waitForRows and toastAfter.
 * AppHost.startServer runs before each test and AppHost.closeAll after it.
 */
package com.seltavio.daboo.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.activity.YunDieDetailActivity;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * For staff (NMainActivity tabs 2 and 3): router check by typed or scanned MAC and its
 * history, a router's detail pages and problem reports, employees.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterEmployeeJobsTest {
	@Before
	public void server() {
		AppHost.startServer();
	}

	@After
	public void close() {
		AppHost.closeAll();
	}

	/** MAC checks, typed and scanned lookups, the history (open again, delete one, clear all). */
	@Test
	public void routerCheck() throws Exception {
		Activity main = AppHost.loginStaff();
		main.findViewById(R.id.id_tab_two).performClick();
		AppHost.idle();
		TextView mac = (TextView) main.findViewById(R.id.et_mac);
		// The empty and malformed checks are asserted right after the click, without waiting, so
		// these toasts must come from the app's own checks and not from a server reply.
		mac.setText("");
		main.findViewById(R.id.yundie_query).performClick();
		assertEquals("请输入Mac地址", ShadowToast.getTextOfLatestToast());
		// The first input has 11 hex digits, one short of 12, and the second has a 'g', which is
		// not hex; the assertion message names the input that failed.
		for (String bad : new String[] { "d4ee0700000", "d4:ee:07:00:00:0g" }) {
			mac.setText(bad);
			main.findViewById(R.id.yundie_query).performClick();
			assertEquals(bad, "您输入的Mac地址不正确", ShadowToast.getTextOfLatestToast());
		}
		// The toast count is taken before the click so toastAfter waits for the server's answer
		// and not for the older format toast.
		int toasts = ShadowToast.shownToastCount();
		mac.setText("D4:EE:07:00:00:99");
		main.findViewById(R.id.yundie_query).performClick();
		assertEquals("该云碟不存在", toastAfter(toasts));

		// Twelve bare digits are accepted and shown lower-case with colons: "D4EE07000001" becomes
		// "d4:ee:07:00:00:01".
		mac.setText("D4EE07000001");
		main.findViewById(R.id.yundie_query).performClick();
		Activity detail = AppHost.launch(AppHost.nextStarted());
		assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("[云碟MAC：d4:ee:07:00:00:01] [所属商户：老北京炸酱面馆]"));

		// the scanner sees a router's QR code (the phone is on silent: no beep)
		((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// The scan intent is kept so that the capture screen's result can later be handed back as
		// the answer to it.
		main.findViewById(R.id.yundie_scan).performClick();
		Intent scan = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity capture = AppHost.launch(scan);
		AppHost.scan(capture, "http://qr.example/?mac=D4EE07000002");
		assertTrue(capture.isFinishing());
		// The capture screen's result goes back to main as the answer to the scan; the mac
		// parameter of the QR link, D4EE07000002, then opens its detail page.
		Shadows.shadowOf(main).receiveResult(scan, Shadows.shadowOf(capture).getResultCode(), Shadows.shadowOf(capture).getResultIntent());
		detail = AppHost.launch(AppHost.nextStarted());
		assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("[云碟MAC：d4:ee:07:00:00:02]"));

		// the title icon opens the history, newest first
		main.findViewById(R.id.activity_main_title_refresh_id).performClick();
		Activity history = AppHost.launch(AppHost.nextStarted());
		// The history puts the newest check first, so row 0 is the scanned ...:02 and row 1 is the
		// typed ...:01.
		assertTrue(AppHost.screen(history), AppHost.screen(history).contains("[d4:ee:07:00:00:02] [老北京炸酱面馆] [d4:ee:07:00:00:01]"));
		ListView rows = (ListView) history.findViewById(R.id.lv_router_history);
		rows.getChildAt(1).findViewById(R.id.operation_container).performClick();
		detail = AppHost.launch(AppHost.nextStarted());
		assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("[云碟MAC：d4:ee:07:00:00:01]"));

		// operation_status on row 0 asks to delete that entry, and the dialog's btn_ready_reserved
		// confirms it; only ...:02 disappears.
		rows.getChildAt(0).findViewById(R.id.operation_status).performClick();
		AppHost.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ready_reserved).performClick();
		AppHost.idle();
		assertNull(AppHost.viewWithText(history, "d4:ee:07:00:00:02"));
		assertNotNull(AppHost.viewWithText(history, "d4:ee:07:00:00:01"));

		AppHost.viewWithText(history, "清空").performClick();
		AppHost.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ready_reserved).performClick();
		AppHost.idle();
		assertNull(AppHost.viewWithText(history, "d4:ee:07:00:00:01"));
		// After clearing, the history key holds an empty string rather than being removed, because
		// a removed key would read back as the null default and fail this check.
		assertEquals("", ((GlobalContext) RuntimeEnvironment.getApplication()).getSessionPrefs()
				.getString("sp_yundie_history", null));
	}

	/** An offline router's detail, heartbeat pages and devices, certification pages, problem reports. */
	@Test
	public void routerDetail() {
		Activity main = AppHost.loginStaff();
		main.findViewById(R.id.id_tab_two).performClick();
		AppHost.idle();
		((TextView) main.findViewById(R.id.et_mac)).setText("d4ee07000002");
		main.findViewById(R.id.yundie_query).performClick();
		final FragmentActivity detail = (FragmentActivity) AppHost.launch(AppHost.nextStarted());
		assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("[云碟状态] [离线] [最后在线时间："));

		detail.findViewById(R.id.ct_heart).performClick();
		// The first heartbeat page has 20 rows, and one scroll to the end brings the total to 36,
		// so the second page holds 16. A further scroll finds nothing more and toasts.
		PullToRefreshListView hearts = pages(detail, YunDieDetailActivity.HEART, 20);
		scrollToEnd(hearts);
		waitForRows(hearts, 36);
		int toasts = ShadowToast.shownToastCount();
		scrollToEnd(hearts);
		assertEquals("没有更多数据", toastAfter(toasts));
		// Clicking the first heartbeat opens its terminal list.
		hearts.getRefreshableView().performItemClick(hearts.getRefreshableView().getChildAt(0), 0, 0);
		Activity heart = AppHost.launch(AppHost.nextStarted());
		assertTrue(AppHost.screen(heart), AppHost.screen(heart).contains("[终端列表] [A0:B1:C2:D3:E4:04] [连网正常]"));

		back(detail);
		detail.findViewById(R.id.ct_radiocertification).performClick();
		// The certification list pages the same way: 20 rows first, 30 in all after one more page.
		PullToRefreshListView auths = pages(detail, YunDieDetailActivity.CERTIFICATION, 20);
		scrollToEnd(auths);
		waitForRows(auths, 30);

		back(detail);
		detail.findViewById(R.id.ct_issue).performClick();
		// The issue list is awaited through a problem the server already holds, so the report
		// button is only pressed once the page has loaded.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.viewWithText(detail, "云碟指示灯不亮，顾客连不上网") != null;
			}
		});
		AppHost.viewWithText(detail, "报告异常").performClick();
		Activity report = AppHost.next();
		AppHost.viewWithText(report, "提交").performClick();
		assertEquals("请填写异常描述", ShadowToast.getTextOfLatestToast());
		// The nanoTime suffix makes the text unique, so finding it in stateJson proves that this
		// run's report was stored.
		String text = "指示灯闪红" + System.nanoTime();
		((TextView) report.findViewById(R.id.feedback_content)).setText(text);
		toasts = ShadowToast.shownToastCount();
		AppHost.viewWithText(report, "提交").performClick();
		assertEquals("提交成功", toastAfter(toasts));
		assertTrue(report.isFinishing());
		assertTrue(server.ReplacementServer.stateJson().contains(text));
	}

	/** Employee list and search, add one, its role, transfer businesses, leave with and without businesses. */
	@Test
	public void employees() {
		Activity main = AppHost.loginStaff();
		main.findViewById(R.id.id_tab_three).performClick();
		AppHost.idle();
		main.findViewById(R.id.employee).performClick();
		final Activity list = AppHost.launch(AppHost.nextStarted());
		AppHost.idleFor(600);
		waitForText(list, "13800000002");
		assertNotNull(AppHost.viewWithText(list, "13800000003"));
		final TextView search = (TextView) list.findViewById(R.id.search_input);
		// Enter on a name filters the list, so 13800000002 drops out while 13800000003 stays.
		search.setText("张丽");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.viewWithText(list, "13800000002") == null;
			}
		});
		assertNotNull(AppHost.viewWithText(list, "13800000003"));
		search.setText("");
		int toasts = ShadowToast.shownToastCount();
		// Both a key down and a key up are sent for the empty search, yet exactly one more toast
		// must appear.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		// add: area through ProvinceChoose, role from the dialog; the mobile is required
		((ViewGroup) list.findViewById(android.R.id.widget_frame)).getChildAt(0).performClick();
		Activity add = AppHost.next();
		add.findViewById(R.id.salesman_add_location).performClick();
		Intent choose = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity area = AppHost.launch(choose);
		// The province and then the city are picked in order, each waited on because its rows load
		// first; picking the city finishes the picker.
		for (String row : new String[] { "浙江省", "杭州市" }) {
			waitForText(area, row);
			clickRow(area, (ListView) area.findViewById(R.id.list_view_area), row);
		}
		assertTrue(area.isFinishing());
		Shadows.shadowOf(add).receiveResult(choose, Shadows.shadowOf(area).getResultCode(), Shadows.shadowOf(area).getResultIntent());
		add.findViewById(R.id.salesman_add_permission).performClick();
		AppHost.idle();
		// Item 1 of the role dialog is the 业务员 role that the screen check further down expects.
		Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		// "139" plus the first 8 digits of nanoTime gives an 11-digit mobile. The name takes its
		// last four digits as numerals: for 13912345678, "5678" gives 周五六七八.
		String mobile = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
		String name = "周" + chinese(mobile.substring(7));
		((TextView) add.findViewById(R.id.salesman_add_name)).setText(name);
		// The name is set but the mobile is still empty, so the submit is refused with a toast
		// right away.
		add.findViewById(R.id.activity_add_staff_submit).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.salesman_add_contact)).setText(mobile);
		assertTrue(AppHost.screen(add), AppHost.screen(add).contains("[浙江省-杭州市] [权限] [业务员]"));
		toasts = ShadowToast.shownToastCount();
		add.findViewById(R.id.activity_add_staff_submit).performClick();
		assertEquals("添加成功", toastAfter(toasts));
		assertTrue(add.isFinishing());

		// the new one: role to 管理员, then leave (no businesses)
		search.setText(name);
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		waitForText(list, mobile);
		ListView employees = ((PullToRefreshListView) list.findViewById(R.id.user_pull_list)).getRefreshableView();
		FragmentActivity detail = openRow(list, employees, mobile);
		// The detail page shows only the city of the chosen area, 杭州市, where the add page showed
		// 浙江省-杭州市.
		assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("[" + name + "] [手机号] [" + mobile + "] [所在区域] [杭州市] [权限] [业务员]"));
		detail.findViewById(R.id.update_role).performClick();
		AppHost.idle();
		toasts = ShadowToast.shownToastCount();
		// Item 0 of the role dialog is 管理员, and the server's answer shows the success toast.
		Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertEquals("修改成功", toastAfter(toasts));
		assertNotNull(AppHost.viewWithText(detail, "管理员"));
		toasts = ShadowToast.shownToastCount();
		// The new employee has no businesses, so the confirm dialog asks for a plain leave; OK
		// then ends with the success toast and closes the page.
		detail.findViewById(R.id.leave_office).performClick();
		assertEquals("确定为该业务员办理离职吗？", confirm(detail));
		assertEquals("离职操作成功", toastAfter(toasts));
		assertTrue(detail.isFinishing());
		// The regex needs the mobile and "IsDimission":"1" in the same JSON object, since no '}'
		// may come between them.
		assertTrue(server.ReplacementServer.stateJson().matches(".*\"" + mobile + "\"[^}]*\"IsDimission\":\"1\".*"));

		// 李明 hands 悦来咖啡 over to 张丽
		list.findViewById(R.id.clear_button).performClick();
		waitForText(list, "13800000002");
		detail = openRow(list, employees, "13800000002");
		detail.findViewById(R.id.business_turnover).performClick();
		waitForText(detail, "悦来咖啡");
		// Pressing transfer with no business selected is refused with a toast before any request.
		detail.findViewById(R.id.transfer).performClick();
		assertEquals("请选择要转移的商户", ShadowToast.getTextOfLatestToast());
		handOver(detail, "悦来咖啡", "张丽");
		// After a plain hand-over, 李明's page stays open and still shows him.
		assertFalse(detail.isFinishing());
		assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("[李明] [手机号] [13800000002]"));
		// The hand-over must move 悦来咖啡 to ExpandEmpID 1003, matched within one JSON object as
		// above.
		assertTrue(server.ReplacementServer.stateJson().matches(".*\"BusinessName\":\"悦来咖啡\"[^}]*\"ExpandEmpID\":\"1003\".*"));

		// 张丽 leaves with businesses: the notice leads to the hand-over (悦来咖啡 back to 李明)
		detail = openRow(list, employees, "13800000003");
		detail.findViewById(R.id.leave_office).performClick();
		// 张丽 still has businesses, so the leave is answered by the hand-over notice; pressing OK
		// leads to her business list, which includes 中关村便利店.
		assertEquals("请先移交客户后再离职", confirm(detail));
		waitForText(detail, "中关村便利店");
		handOver(detail, "悦来咖啡", "李明");
		// Here, unlike the plain hand-over, the page finishes once the hand-over is done, and 悦来咖啡
		// moves to ExpandEmpID 1002.
		assertTrue(detail.isFinishing());
		assertTrue(server.ReplacementServer.stateJson().matches(".*\"BusinessName\":\"悦来咖啡\"[^}]*\"ExpandEmpID\":\"1002\".*"));
	}

	/** The list's pages of 20, for a new manager with 21 employees (made on the server as admin). */
	@Test
	public void employeePages() throws Exception {
		// The first login only gets a token for the server calls below.
		AppHost.loginStaff();
		String token = ((GlobalContext) RuntimeEnvironment.getApplication()).getToken();
		String manager = "137" + String.valueOf(System.nanoTime()).substring(0, 8);
		// The manager is made under parent 1001 at level "2", then 21 employees are made under its
		// returned id at level "3". Each of their mobiles is 136, then digits 3 to 8 of the
		// manager's mobile, then 10 to 30. Their names run from 员工一零 to 员工三零.
		String managerId = createEmployee(token, "1001", "经理" + chinese(manager.substring(7)), manager, "2");
		for (int i = 0; i < 21; i++) {
			createEmployee(token, managerId, "员工" + chinese(String.valueOf(10 + i)), "136" + manager.substring(3, 9) + (10 + i), "3");
		}
		Activity main = AppHost.loginStaff(manager, manager.substring(5));
		main.findViewById(R.id.id_tab_three).performClick();
		AppHost.idle();
		main.findViewById(R.id.employee).performClick();
		Activity list = AppHost.launch(AppHost.nextStarted());
		AppHost.idleFor(600);
		PullToRefreshListView rows = (PullToRefreshListView) list.findViewById(R.id.user_pull_list);
		// 21 employees make a first page of 20 and a second page of one; a third scroll shows the
		// end-of-list text.
		waitForRows(rows, 20);
		assertNotNull(AppHost.viewWithText(list, "员工一零"));
		scrollToEnd(rows);
		waitForRows(rows, 21);
		scrollToEnd(rows);
		assertNotNull(AppHost.viewWithText(list, "员工三零"));
		assertNotNull(AppHost.viewWithText(list, "没有更多数据了"));
	}

	/** POST /api/EmployeeInfoV2/Create as the logged-in admin; returns the new EmpID. */
	private static String createEmployee(String token, String parentId, String name, String mobile, String level)
			throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://service.example/api/EmployeeInfoV2/Create")
				.openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("token", token);
		connection.setDoOutput(true);
		OutputStream body = connection.getOutputStream();
		// Only the name is URL-encoded; the other fields are digits or fixed values.
		body.write(("ParentID=" + parentId + "&EmpName=" + URLEncoder.encode(name, "UTF-8") + "&MobilePhone=" + mobile
				+ "&EmpLevel=" + level + "&AgentID=0&LocationID=110105").getBytes("UTF-8"));
		body.close();
		// The \A delimiter makes next() return the whole reply body at once.
		Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		com.alibaba.fastjson.JSONObject reply = com.alibaba.fastjson.JSON.parseObject(answer.next());
		answer.close();
		// A status code other than "1" fails the test, with the whole reply as the message; data
		// holds the new EmpID.
		assertEquals(reply.toString(), "1", reply.getJSONObject("status").getString("code"));
		return reply.getString("data");
	}

	/** Picks a business on the hand-over page, then the salesman who takes it, and sends it. */
	private static void handOver(final FragmentActivity detail, String business, final String salesman) {
		// The business row is selected first, then transfer opens the salesman picker, a fragment
		// tagged "empLoyeesFragment" that has its own transfer button that sends.
		clickRow(detail, (ListView) detail.findViewById(R.id.business_list), business);
		detail.findViewById(R.id.transfer).performClick();
		waitForText(detail, salesman);
		View picker = detail.getSupportFragmentManager().findFragmentByTag("empLoyeesFragment").getView();
		clickRow(detail, (ListView) picker.findViewById(R.id.salesman_list), salesman);
		int toasts = ShadowToast.shownToastCount();
		picker.findViewById(R.id.transfer).performClick();
		assertEquals("移交成功", toastAfter(toasts));
	}

	/** Waits for the app's confirm dialog, returns its message and presses OK. */
	private static String confirm(final FragmentActivity activity) {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getSupportFragmentManager().findFragmentByTag("alertDialogFragment") != null;
			}
		});
		// The idle after the fragment appears lets its view be built before its message is read.
		AppHost.idle();
		View dialog = activity.getSupportFragmentManager().findFragmentByTag("alertDialogFragment").getView();
		String message = ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString();
		dialog.findViewById(R.id.confirm_ok).performClick();
		AppHost.idle();
		return message;
	}

	private static FragmentActivity openRow(Activity list, ListView rows, String text) {
		clickRow(list, rows, text);
		return (FragmentActivity) AppHost.next();
	}

	/** Clicks the list row that shows this text. */
	private static void clickRow(Activity activity, ListView list, String text) {
		View view = AppHost.viewWithText(activity, text);
		// The loop climbs from the text view to the row that is the list's direct child, which
		// performItemClick and getPositionForView need.
		while (view.getParent() != list) {
			view = (View) view.getParent();
		}
		list.performItemClick(view, list.getPositionForView(view), 0);
		AppHost.idle();
	}

	/** The router page's list once its first page (rows, not counting the footer) has come. */
	private static PullToRefreshListView pages(FragmentActivity detail, String tag, int rows) {
		AppHost.idle();
		PullToRefreshListView list = (PullToRefreshListView) detail.getSupportFragmentManager().findFragmentByTag(tag)
				.getView().findViewById(R.id.pulllist);
		waitForRows(list, rows);
		return list;
	}

	private static void waitForRows(final PullToRefreshListView list, final int rows) {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list count includes one footer row, hence the minus one. The wait accepts at
				// least the given rows, but the assertion then requires exactly that many, so a
				// page too many also fails.
				return list.getRefreshableView().getCount() - 1 >= rows;
			}
		});
		assertEquals(rows, list.getRefreshableView().getCount() - 1);
	}

	/** A scroll that stops at the list's end, as a fling to the bottom does. */
	private static void scrollToEnd(PullToRefreshListView list) {
		ListView view = list.getRefreshableView();
		// The list is scrolled by half its height, at most 50 times, until the last item shows.
		// The idle scroll state is then reported to the list by hand so that it reacts as at the
		// end of a fling.
		for (int i = 0; i < 50 && view.getLastVisiblePosition() < view.getCount() - 1; i++) {
			view.scrollListBy(view.getHeight() / 2);
		}
		list.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static void back(Activity activity) {
		// The back key goes straight to the activity's onKeyDown, and idle then runs what it
		// posts.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.idle();
	}

	private static void waitForText(final Activity activity, final String text) {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.viewWithText(activity, text) != null;
			}
		});
	}

	/** The latest toast once more than count toasts have been shown (a server answer's toast). */
	private static String toastAfter(final int count) {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > count;
			}
		});
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** Digits as Chinese numerals, for unique names the name check accepts. */
	private static String chinese(String digits) {
		StringBuilder name = new StringBuilder();
		for (char c : digits.toCharArray()) {
			// Each digit indexes the numeral string, for example "07" gives 零七.
			name.append("零一二三四五六七八九".charAt(c - '0'));
		}
		return name.toString();
	}
}
