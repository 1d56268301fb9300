/*
 * Opens, under Robolectric, screens the app itself never starts, launching each through AppHost
 * after a staff or agent login. Each one is checked against the stub server, whose stored state
 * the tests read back through ReplacementServer.stateJson. The server starts once for the class,
 * and AppHost.closeAll runs after each test. Input checks are exercised first through the latest
 * toast; a valid submission is then awaited by polling until the screen finishes or shows the
 * server's answer. Two helpers build a report screen's intent and pick rows in the bank card
 * form's list dialogs.
 */
package com.seltavio.daboo.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.seltavio.daboo.landing.activity.BindEmailActivity;
import com.seltavio.daboo.landing.activity.BoundCardActivity;
import com.seltavio.daboo.landing.activity.ChargeCashActivity;
import com.seltavio.daboo.landing.activity.DialogActivity;
import com.seltavio.daboo.landing.activity.FeedBackListActivity;
import com.seltavio.daboo.landing.activity.SalesmanManage;
import com.seltavio.daboo.landing.activity.WebPageActivity;
import com.seltavio.daboo.landing.activity.YunDieCheckActivity;
import com.seltavio.daboo.landing.entity.BindBean;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.proxy.entity.BankCard;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** The screens nothing in the app starts, opened by the host after the app's own login. */
@RunWith(RobolectricTestRunner.class)
public class HostScreensJobsTest {
	/**
	 * Started once for the whole class, so all tests share one server state.
	 */
	@BeforeClass
	public static void server() {
		AppHost.startServer();
	}

	@After
	public void close() {
		AppHost.closeAll();
	}

	/** BindEmailActivity -> BindUserEmail; empty and malformed addresses are refused on the screen. */
	@Test
	public void bindEmail() {
		Activity main = AppHost.loginStaff();
		final BindEmailActivity bind = (BindEmailActivity) AppHost.launch(new Intent(main, BindEmailActivity.class));
		EditText email = (EditText) bind.findViewById(R.id.contentText);
		// Submitting an empty field is refused with the email_empty toast.
		AppHost.viewWithText(bind, "提交").performClick();
		assertEquals(bind.getString(R.string.email_empty), ShadowToast.getTextOfLatestToast());
		email.setText("host.example.com");
		// An address with no @ is refused on the screen.
		AppHost.viewWithText(bind, "提交").performClick();
		assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());

		String address = "host" + System.nanoTime() + "@example.com";
		// Padded with spaces: the result extra and the server state hold the bare address, so the
		// screen trims it before sending.
		email.setText(" " + address + " ");
		AppHost.viewWithText(bind, "提交").performClick();
		// The bind answer arrives asynchronously, so the test polls until the screen finishes.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return bind.isFinishing();
			}
		});
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(20, Shadows.shadowOf(bind).getResultCode());
		assertEquals(address, Shadows.shadowOf(bind).getResultIntent().getStringExtra("email"));
		assertTrue(server.ReplacementServer.stateJson().contains("\"" + address + "\""));
	}

	/** WebPageActivity loads the agent page; its script hands the login reply to agentPageLogin.login. */
	@Test
	public void webPageLogin() throws Exception {
		Activity main = AppHost.loginStaff();
		WebPageActivity page = (WebPageActivity) AppHost.launch(new Intent(main, WebPageActivity.class));
		WebView web = (WebView) page.findViewById(R.id.web_page_browser);
		assertEquals("http://web.example/agent/index", Shadows.shadowOf(web).getLastLoadedUrl());
		// The object registered under agentPageLogin is found at runtime; setAccessible lets the
		// reflective call through even if its class is not public.
		Object bridge = Shadows.shadowOf(web).getJavascriptInterface("agentPageLogin");
		Method login = bridge.getClass().getMethod("login", String.class);
		login.setAccessible(true);

		// A wrong password leaves the page open and toasts the server's message.
		login.invoke(bridge, pagePost("13800000001", "wrong1"));
		AppHost.idle();
		assertFalse(page.isFinishing());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

		// The reply is kept so that its authCode can be compared with the session's.
		String reply = pagePost("13800000001", "123456");
		login.invoke(bridge, reply);
		AppHost.idle();
		assertTrue(page.isFinishing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		Session session = Session.getInstance(page);
		assertTrue(session.isLogin());
		assertEquals(JSON.parseObject(reply).getJSONObject("data").getString("authCode"),
				session.getUser().getData().getAuthCode());
	}

	/** What the agent page's form does: posts to the login path of its own host and returns the reply. */
	private static String pagePost(String mobile, String password) throws Exception {
		// The login path on the web page's own host, posted as a form.
		HttpURLConnection c = (HttpURLConnection) new URL("http://web.example/api/EmployeeInfo/login").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(("mobilephone=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = c.getInputStream();
		// The \A delimiter makes the whole stream a single token.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	/** DialogActivity shows "info" (an empty one keeps the layout's text) and closes after 3 s. */
	@Test
	public void messageScreen() {
		Activity main = AppHost.loginStaff();
		Activity dialog = AppHost.launch(new Intent(main, DialogActivity.class).putExtra("info", "已提交审核"));
		assertEquals("已提交审核", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// At 2900 ms the screen is still open; 200 ms more passes 3000 ms and it finishes.
		AppHost.idleFor(2900);
		assertFalse(dialog.isFinishing());
		AppHost.idleFor(200);
		assertTrue(dialog.isFinishing());

		Activity empty = AppHost.launch(new Intent(main, DialogActivity.class).putExtra("info", ""));
		// An empty info keeps the layout's 提示.
		assertEquals("提示", ((TextView) empty.findViewById(R.id.message)).getText().toString());
	}

	/** The duplicate screens that stay, each opened by the host and doing what its code does. */
	@Test
	public void duplicateScreens() {
		final Activity main = AppHost.loginStaff();

		// YunDieCheckActivity: typed MAC -> routerinfo -> YunDieDetailActivity; a bad MAC is refused
		YunDieCheckActivity check = (YunDieCheckActivity) AppHost.launch(new Intent(main, YunDieCheckActivity.class));
		EditText mac = (EditText) check.findViewById(R.id.yun_die_check_edit_content);
		// Eleven hex digits are refused; twelve are accepted and passed on lower-cased with
		// colons, D4EE07000001 becoming d4:ee:07:00:00:01.
		mac.setText("D4EE0700001");
		check.findViewById(R.id.yun_die_check_btn).performClick();
		assertEquals("您输入的Mac地址不正确", ShadowToast.getTextOfLatestToast());
		mac.setText("D4EE07000001");
		check.findViewById(R.id.yun_die_check_btn).performClick();
		Intent detail = AppHost.nextStarted();
		assertTrue(detail.getComponent().getClassName().endsWith(".YunDieDetailActivity"));
		assertEquals("d4:ee:07:00:00:01", detail.getStringExtra("mac"));

		// SalesmanManage: the salesmen under the user (seed: 13800000002, 13800000003), 添加 opens SalesmanAdd
		final SalesmanManage salesmen = (SalesmanManage) AppHost.launch(new Intent(main, SalesmanManage.class));
		AppHost.idleFor(600);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The prefix [1380000000 matches either seeded salesman.
				return AppHost.screen(salesmen).contains("[1380000000");
			}
		});
		AppHost.viewWithText(salesmen, "添加").performClick();
		assertTrue(AppHost.nextStarted().getComponent().getClassName().endsWith(".SalesmanAdd"));

		// FeedBackListActivity: the router's problem reports; a router without any says so
		final FeedBackListActivity reports = openReports(main, "D4EE07000002", "云碟2");
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.screen(reports).contains("云碟指示灯不亮");
			}
		});
		assertTrue(AppHost.screen(reports).contains("云碟2"));
		AppHost.viewWithText(reports, "报告异常").performClick();
		// 报告异常 passes the router's MAC as rmac.
		assertEquals("D4EE07000002", AppHost.nextStarted().getStringExtra("rmac"));
		// D4EE followed by the low 28 bits of nanoTime as eight hex digits: a fresh 12-digit MAC
		// with no reports.
		final FeedBackListActivity none = openReports(main, String.format("D4EE%08X", System.nanoTime() & 0xFFFFFFFL), "云碟9");
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.screen(none).contains("您还未反馈异常信息");
			}
		});

		// ChargeCashActivity: its title button tells the deposit state
		Activity charge = AppHost.launch(new Intent(main, ChargeCashActivity.class).putExtra("chargeCash", "0"));
		AppHost.viewWithText(charge, "提交").performClick();
		assertEquals("正在审核中，无法修改", ShadowToast.getTextOfLatestToast());
		charge = AppHost.launch(new Intent(main, ChargeCashActivity.class).putExtra("chargeCash", "1"));
		AppHost.viewWithText(charge, "提交").performClick();
		assertEquals("押金已收取", ShadowToast.getTextOfLatestToast());

		// BoundCardActivity (agent): bank, province, city, district, name, card number -> bind_card
		Activity agentMain = AppHost.loginAgent();
		final BoundCardActivity card = (BoundCardActivity) AppHost.launch(new Intent(agentMain, BoundCardActivity.class));
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing(); // "正在加载" until the bound card's answer fills the form
			}
		});
		((EditText) card.findViewById(R.id.edit_account_name)).setText("");
		// Submitting with an empty account name is refused before any bank or place is chosen.
		card.findViewById(R.id.bt_submit).performClick();
		assertEquals(card.getString(R.string.bank_account_name_empty), ShadowToast.getTextOfLatestToast());
		// Bank, province, city and district are chosen in form order, each from its own list
		// dialog.
		pick(card, R.id.bankChooseLin, "中国建设银行");
		pick(card, R.id.bindProEdit, "浙江省");
		pick(card, R.id.bindCityEdit, "杭州市");
		pick(card, R.id.bindAreaText, "西湖区");
		((EditText) card.findViewById(R.id.edit_account_name)).setText("赵志强");
		((EditText) card.findViewById(R.id.edit_card_no)).setText("6217000010001234567");
		card.findViewById(R.id.bt_submit).performClick();
		// The bind_card answer is asynchronous, so the test waits for the screen to finish.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return card.isFinishing();
			}
		});
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertTrue(server.ReplacementServer.stateJson().contains("6217000010001234567"));
	}

	private static FeedBackListActivity openReports(Activity from, String rmac, String remark) {
		// Builds the InfoBean extra the report screen reads its router's MAC and remark from.
		BindBean.InfoBean bean = new BindBean.InfoBean();
		bean.setRmac(rmac);
		bean.setRemark(remark);
		return (FeedBackListActivity) AppHost.launch(new Intent(from, FeedBackListActivity.class).putExtra("bean", bean));
	}

	/** Clicks a field of the bank card form and, once the list arrives, the row with the text. */
	private static void pick(Activity card, int field, final String row) {
		card.findViewById(field).performClick();
		final ListView[] list = new ListView[1];
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				// Null while there is no dialog or a hidden one, so the wait also covers the
				// list's late arrival.
				list[0] = dialog == null || !dialog.isShowing() ? null : (ListView) dialog.findViewById(R.id.historyCheckList);
				return list[0] != null && list[0].getCount() > 0;
			}
		});
		// Matches each adapter item's content rather than the row views, and clicks the first item
		// that equals the text.
		for (int i = 0; i < list[0].getCount(); i++) {
			if (row.equals(((BankCard) list[0].getAdapter().getItem(i)).getContent())) {
				list[0].performItemClick(list[0].getChildAt(i), i, i);
				AppHost.idle();
				return;
			}
		}
		// Fails when no item in the list equals the text.
		throw new AssertionError("no row " + row);
	}
}
