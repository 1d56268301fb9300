/*
 * Runs the agent's jobs against the replacement server: router and shop lists, binding routers,
 * income, account logs, binding a bank card and withdrawing. The server starts once for the class
 * and keeps its state between tests, which is why withdraw depends on the card bankCard binds and
 * the methods run in name order. Each test logs the agent in afresh, then drives screens by clicks
 * and polls with the until helpers, each of which advances the looper by 100 ms before checking
 * its condition. loginExpired replaces the stored token so the next request the app makes is
 * refused, and the tests use it to check the expired-login toasts.
 */
package com.seltavio.daboo.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.media.AudioManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;
import com.seltavio.daboo.landing.widgets.MsgItems;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The agent's jobs, each from the agent's login (MainActivityNew) on. withdraw uses the card that
 * bankCard binds, hence the name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AgentJobsTest {
	/**
	 * A single start for the whole class keeps bound routers, the bound card and the balance on
	 * the server from one test to the next; close after each test only closes the screens.
	 */
	@BeforeClass
	public static void server() {
		AppHost.startServer();
	}

	@After
	public void close() {
		AppHost.closeAll();
	}

	/** Router and shop lists, their menus and paging, details, adding a business, an empty router list. */
	@Test
	public void routerAndShopLists() {
		Activity main = AppHost.loginAgent();
		// The first page of the router list must show router 02 before the menus are tried.
		untilShown(main, "MAC:D4:EE:07:00:00:02");

		main.findViewById(R.id.sorts_layout_2).performClick();
		menuItem(R.id.menu_router_order2).performClick();
		AppHost.idleFor(600); // the list asks 500 ms after a choice; a person waits for its answer
		untilGone(main, "正在刷新...");
		main.findViewById(R.id.sorts_layout_2).performClick();
		menuItem(R.id.menu_router_order1).performClick();
		// Sort option 1 must put router 01 first; the row is polled because the list answers 500
		// ms after the choice.
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				return rowText(main, 0).contains("MAC:D4:EE:07:00:00:01");
			}
		});
		main.findViewById(R.id.sorts_layout_1).performClick();
		menuItem(R.id.menu_item5).performClick();
		// The filter chosen hides router 01 while router 02 and an offline label remain.
		untilGone(main, "MAC:D4:EE:07:00:00:01");
		assertNotNull(AppHost.viewWithText(main, "离线"));
		assertNotNull(AppHost.viewWithText(main, "MAC:D4:EE:07:00:00:02"));

		// scrolled to the end: the next page is empty
		PullToRefreshListView refreshList = (PullToRefreshListView) main.findViewById(R.id.rouner_listview);
		ListView list = refreshList.getRefreshableView();
		// Scrolls one list height per step, idling so rows are rebound, until the last item is
		// visible.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			list.scrollListBy(list.getHeight());
			AppHost.idle();
		}
		// Reporting the idle scroll state by hand triggers the next-page load, which the server
		// answers with an empty page and the nodata toast.
		refreshList.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		untilToast(main.getString(R.string.nodata));

		clickRow(AppHost.viewWithText(main, "MAC:D4:EE:07:00:00:02"));
		Activity router = nextStarted();
		assertTrue(AppHost.screen(router), AppHost.screen(router).contains("[云碟MAC：D4:EE:07:00:00:02]"));

		// The right button switches the tab to the shop list.
		main.findViewById(R.id.right_btn_id).performClick();
		untilShown(main, "西湖茶社");
		clickRow(AppHost.viewWithText(main, "西湖茶社"));
		Activity business = nextStarted();
		untilShown(business, "帐号：13700000004");

		// On the shop tab this button opens the add-business screen; on the router tab it opens
		// binding.
		main.findViewById(R.id.btn_flush_id).performClick();
		Activity add = AppHost.next();
		((TextView) add.findViewById(R.id.businessAccountAdd)).setText("1370000");
		add.findViewById(R.id.businessAccountNextBtn).performClick();
		// Seven digits are refused at once, before any request.
		assertEquals("商户账号格式不正确", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.businessAccountAdd)).setText(String.format("137%08d", System.nanoTime() % 100000000L));
		// The new account is 137 followed by the last eight digits of nanoTime, e.g. ...0012345678
		// gives 13712345678.
		add.findViewById(R.id.businessAccountNextBtn).performClick();
		untilShown(add, "商户照片");

		// an agent who has no routers: the router tab says so, also when the server refuses a refresh
		AppHost.closeAll();
		// agent02 has no routers, so the router tab shows its empty notice.
		final Activity empty = AppHost.loginAgent("agent02");
		untilShown(empty, "暂无云碟");
		loginExpired();
		empty.findViewById(R.id.left_btn_id).performClick();
		// Either empty notice ends the wait; the assertion below then requires the router one, so
		// the refused refresh must leave that notice in place.
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.viewWithText(empty, "暂无云碟") != null || AppHost.viewWithText(empty, "暂无商户") != null;
			}
		});
		assertNotNull(AppHost.screen(empty), AppHost.viewWithText(empty, "暂无云碟"));
	}

	/** Binding a router by a typed MAC and by a scanned one. */
	@Test
	public void bindRouter() throws Exception {
		Activity main = AppHost.loginAgent();
		main.findViewById(R.id.btn_flush_id).performClick();
		Activity bind = AppHost.next();
		((TextView) bind.findViewById(R.id.bindEditText)).setText("d4ee0700002");
		bind.findViewById(R.id.textBindBtn).performClick();
		assertEquals("请输入正确的Mac地址", ShadowToast.getTextOfLatestToast());
		((TextView) bind.findViewById(R.id.bindEditText)).setText("D4EE07000021");
		bind.findViewById(R.id.textBindBtn).performClick();
		untilToast(main.getString(R.string.bind_success));
		// A successful bind finishes the bind screen.
		assertTrue(bind.isFinishing());

		main.findViewById(R.id.btn_flush_id).performClick();
		bind = AppHost.next();
		((AudioManager) bind.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		bind.findViewById(R.id.scanBindBtn).performClick();
		// The scan screen is launched from the intent bind started for a result; its result is
		// then handed back to bind by hand.
		ShadowActivity.IntentForResult scan = Shadows.shadowOf(bind).getNextStartedActivityForResult();
		Activity capture = AppHost.launch(scan.intent);
		AppHost.scan(capture, "http://r.example/?mac=D4EE07000001");
		assertTrue(capture.isFinishing());
		ShadowActivity scanned = Shadows.shadowOf(capture);
		Shadows.shadowOf(bind).receiveResult(scan.intent, scanned.getResultCode(), scanned.getResultIntent());
		untilToast("该云碟已在您名下");
		// A router that is already bound is refused with a toast, and the bind screen stays open.
		assertFalse(bind.isFinishing());
	}

	/** Income summary, income list and its toggle. */
	@Test
	public void income() {
		Activity main = AppHost.loginAgent();
		main.findViewById(R.id.tab_contacts_layout).performClick();
		untilShown(main, "717.00元");
		untilShown(main, "￥3.00");
		main.findViewById(R.id.income_row).performClick();
		// Tapping the income row shows the income list.
		untilShown(main, "￥186.00");

		loginExpired();
		main.findViewById(R.id.toggle_list).performClick();
		// Toggling the list after the token is replaced brings the expired-login toast.
		untilToast("登录已失效，请重新登录");
	}

	/** Account balances, money log with its tabs (offline too), equity log. */
	@Test
	public void account() {
		Activity main = AppHost.loginAgent();
		main.findViewById(R.id.tab_contacts_layout).performClick();
		untilShown(main, "717.00元");
		main.findViewById(R.id.proxy_button).performClick();
		final Activity account = AppHost.next();
		// The account rows belong to a fragment looked up by its tag; the account screen stays
		// open across the back presses below, so rows remains valid.
		final View rows = fragmentView(account, "ProxyAccountFragment");
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				// getRightText returns the shown text, so the wait ends only when the loaded
				// balance has been set.
				return "￥300.00".equals(((MsgItems) rows.findViewById(R.id.con_agent_roe_acount)).getRightText());
			}
		});

		rows.findViewById(R.id.con_agent_acount).performClick();
		untilShown(account, "+500.00");
		// The end-of-list footer shows once every log entry is loaded.
		assertNotNull(AppHost.viewWithText(account, "没有更多数据了"));
		account.findViewById(R.id.textview_tabType2).performClick();
		untilGone(account, "+500.00");
		assertNotNull(AppHost.viewWithText(account, "-200.00"));
		ConnectivityManager connectivity = (ConnectivityManager) account.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is saved so that it can be restored after the offline step, keeping
		// later steps online.
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		account.findViewById(R.id.textview_tabType0).performClick();
		untilToast(account.getString(R.string.no_network));
		// Offline, the tab switch must not leave a refreshing indicator behind.
		assertNull(AppHost.viewWithText(account, "正在刷新..."));
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
		account.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		rows.findViewById(R.id.con_agent_roe_acount).performClick();
		untilShown(account, "+150.00");
		assertNotNull(AppHost.viewWithText(account, "股权收益明细"));

		loginExpired();
		account.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		rows.findViewById(R.id.con_agent_acount).performClick();
		// After the token is replaced, reloading the log with the All tab brings the expired-login
		// toast.
		account.findViewById(R.id.textview_tabAll).performClick();
		untilToast("登录已失效，请重新登录");
	}

	/** The bank card: bank list, area (province, city, district), name and number. */
	@Test
	public void bankCard() {
		Activity main = AppHost.loginAgent();
		main.findViewById(R.id.tab_contacts_layout).performClick();
		main.findViewById(R.id.proxy_button).performClick();
		Activity account = AppHost.next();
		View rows = fragmentView(account, "ProxyAccountFragment");
		rows.findViewById(R.id.con_bank_item).performClick();
		Activity card = AppHost.next();
		// The card screen shows the bind button for a first card or the update layout when a card
		// is already bound.
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				return card.findViewById(R.id.bindbutton) != null || card.findViewById(R.id.layout_updatecard) != null;
			}
		});
		if (card.findViewById(R.id.layout_updatecard) != null) {
			// a card is bound already (seen by an earlier run or test): replace it
			card.findViewById(R.id.layout_updatecard).performClick();
			AppHost.idle();
		}
		TextView name = (TextView) card.findViewById(R.id.name);
		// The holder's name field is focusable only for a first card.
		if (name.isFocusable()) {
			// a first card: the holder's name is typed (a replaced one keeps the bound name)
			name.setText("赵志强");
		}
		// Submitting before the bank, number and area are set is refused with this toast.
		card.findViewById(R.id.bindbutton).performClick();
		assertEquals(card.getString(R.string.cardname_notnull), ShadowToast.getTextOfLatestToast());

		card.findViewById(R.id.loadcardid).performClick();
		// The bank list opens in a dialog; the wait lasts until its list has rows.
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null
						&& ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).getChildCount() > 0;
			}
		});
		// find searches the dialog window's own view tree, since the list is not part of the
		// activity.
		clickRow(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中国农业银行"));
		((TextView) card.findViewById(R.id.cardcode)).setText("6228480012347890");
		card.findViewById(R.id.area).performClick();
		Activity area = AppHost.next();
		// Each level of the area list must load before its name can be clicked.
		for (String place : new String[] { "浙江省", "杭州市", "西湖区" }) {
			untilShown(area, place);
			clickRow(AppHost.viewWithText(area, place));
		}
		// Choosing the district closes the area screen and the card screen is current again.
		assertEquals(card, AppHost.next());
		assertNotNull(AppHost.viewWithText(card, "浙江省-杭州市-西湖区"));
		card.findViewById(R.id.bindbutton).performClick();
		untilToast(card.getString(R.string.bind_card_success));
		assertTrue(card.isFinishing());

		rows.findViewById(R.id.con_bank_item).performClick();
		Activity bound = AppHost.next();
		untilShown(bound, "中国农业银行");
		// The bound card shows its last four digits.
		assertTrue(AppHost.screen(bound), AppHost.screen(bound).contains("7890"));
	}

	/** Withdrawing to the card that bankCard binds: amount checks, refusal, result dialog, new balance. */
	@Test
	public void withdraw() {
		Activity main = AppHost.loginAgent();
		main.findViewById(R.id.tab_contacts_layout).performClick();
		untilShown(main, "717.00元");
		main.findViewById(R.id.withdraw_button).performClick();
		Activity money = AppHost.next();
		assertTrue(AppHost.screen(money), AppHost.screen(money).contains("[中国农业银行] [（尾号：7890）]"));
		TextView amount = (TextView) money.findViewById(R.id.input_amount);
		// The balance is parsed from the hint by dropping everything but digits and dots, e.g.
		// "最高可提金额516.50元" gives 516.5.
		double balance = Double.parseDouble(amount.getHint().toString().replaceAll("[^0-9.]", ""));

		money.findViewById(R.id.submit).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		amount.setText("3000");
		money.findViewById(R.id.submit).performClick();
		// 3000 passes the local checks and is refused by the server.
		untilToast("账户余额不足");

		amount.setText("200.5");
		money.findViewById(R.id.submit).performClick();
		untilToast("提现成功");
		// The result dialog is found by its fragment tag; its rows are MsgItems.
		DialogFragment result = (DialogFragment) ((FragmentActivity) money).getSupportFragmentManager()
				.findFragmentByTag("dialogFragment");
		assertEquals("200.5", ((MsgItems) result.getView().findViewById(R.id.amount_item)).getRightText());
		assertEquals("￥200.5", ((MsgItems) result.getView().findViewById(R.id.account_item)).getRightText());
		result.getView().findViewById(R.id.action_button).performClick();
		// Locale.ROOT keeps a dot as the decimal separator; e.g. a balance of 516.5 gives
		// "最高可提金额316.00元".
		final String hint = String.format(java.util.Locale.ROOT, "最高可提金额%.2f元", balance - 200.5);
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				return hint.equals(amount.getHint().toString());
			}
		});

		// the minimum itself may be withdrawn
		ShadowToast.reset();
		amount.setText("100");
		money.findViewById(R.id.submit).performClick();
		untilToast("提现成功");
	}

	// ---------------------------------------------------------------- helpers

	/** Runs the looper (its clock too) until the condition holds. */
	static void untilTrue(final Callable<Boolean> condition) {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Advancing 100 ms before each check lets delayed posts run, so a 500 ms delay
				// passes within about five polls.
				AppHost.idleFor(100);
				return condition.call();
			}
		});
	}

	static void untilShown(final Activity activity, final String text) {
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.viewWithText(activity, text) != null;
			}
		});
	}

	static void untilGone(final Activity activity, final String text) {
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.viewWithText(activity, text) == null;
			}
		});
	}

	static void untilToast(final String text) {
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The activity the app asked to start, once it asked. */
	static Activity nextStarted() {
		// The one-element array carries the activity out of the anonymous callable.
		final Activity[] started = new Activity[1];
		untilTrue(new Callable<Boolean>() {
			public Boolean call() {
				return (started[0] = AppHost.next()) != null;
			}
		});
		return started[0];
	}

	/** An entry of the drop-down menu RouterListFragment shows. */
	static View menuItem(int id) {
		// The menu is the popup window most recently shown in the application.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(id);
	}

	/** The texts of the list row at this position. */
	static String rowText(Activity main, int position) {
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.rouner_listview)).getRefreshableView();
		// The child index is the position minus the first visible position; a row off screen gives
		// null and so an empty string.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		return row == null ? "" : texts(row);
	}

	/**
	 * Walks the tree depth-first and brackets each TextView's text, e.g. a row with two labels
	 * gives "[a][b]".
	 */
	static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		if (view instanceof TextView) {
			texts.append('[').append(((TextView) view).getText()).append(']');
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	static View find(View view, String text) {
		// Returns the first view, in depth-first order, whose whole text equals the given text.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the list row holding this view. */
	static void clickRow(View view) {
		View row = view;
		// Climbs until the parent is the AdapterView, so that row is the list's direct child whose
		// position can be looked up.
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		// The item id is taken from the adapter, as a real tap would pass it.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	static View fragmentView(Activity activity, String tag) {
		return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	/** The login the app keeps is one the server no longer knows (as once it expired). */
	static void loginExpired() {
		((GlobalContext) RuntimeEnvironment.getApplication()).getSessionPrefs().edit()
				.putString("Authorization", "bearer expired").commit();
	}
}
