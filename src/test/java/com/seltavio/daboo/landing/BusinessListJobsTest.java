/*
 * Drives the business list screen end to end under Robolectric, against a stub server that AppHost
 * starts before each test and closes after it. Each test fixes the device position through
 * stub.location.* system properties and logs a staff user in. It seeds businesses straight on the
 * server with create, then acts on views as a person would: touches, taps on filter popups, and
 * results from the city chooser. Asynchronous answers are awaited by polling helpers built on
 * AppHost.waitFor, which match AppHost.screen's bracketed text or count list rows and toasts. The
 * location and speech properties are cleared after each test so a later test does not inherit
 * them.
 */
package com.seltavio.daboo.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.seltavio.daboo.landing.common.GlobalContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The business list (NMainActivity tab 1) with its filters and paging, the city choice,
 * the search and the business detail with photos and map.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessListJobsTest {
	/**
	 * Keys under stub.location., set by locate and cleared by clear; locate pairs them with its
	 * arguments by position, so this order must match its parameter order.
	 */
	private static final String[] LOCATION = { "latitude", "longitude", "province", "city" };

	@Before
	public void server() {
		AppHost.startServer();
	}

	@After
	public void clear() {
		AppHost.closeAll();
		// Clears every location key even when a test set only some of them, as cityByIp does, so
		// the next test starts with no fixed position.
		for (String key : LOCATION) {
			System.clearProperty("stub.location." + key);
		}
		System.clearProperty("stub.speech.text");
	}

	/** Located city, pages of 20, pull down, scroll for more, filters, empty view, refresh broadcast. */
	@Test
	public void businessList() throws Exception {
		// The stub position is in the same city as the seeded rows, so the list, filtered by the
		// located city, shows them.
		locate("23.1355", "113.3301", "广东省", "广州市");
		Activity main = AppHost.loginStaff();
		String name = "穗店" + unique();
		// 21 rows, one more than a page of 20, so the first load fills a page exactly and
		// scrolling has to fetch a second page holding a single row.
		for (int i = 0; i < 21; i++) {
			create(name + "-" + i, "113.33" + i, "23.13" + i, "广州市", "");
		}
		final ListView list = list(main);
		AppHost.idleFor(600);
		// Waits for at least one row, then asserts exactly 20, which proves the page size rather
		// than a partial load.
		waitForRows(list, 1);
		assertEquals("广州市", text(main, R.id.text_city));
		assertEquals(20, rows(list));
		assertTrue(AppHost.screen(main).contains("[" + name + "-"));

		// pulled down by hand: the header says so, then the list comes back
		long t = SystemClock.uptimeMillis();
		// Down at y 50, moves to 100 and then 350, up at 350: a 300 px pull, far enough that
		// release starts a refresh, as the next assertion on the header shows.
		View container = main.findViewById(R.id.listview_container);
		container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		container.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
		container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 350, 0));
		container.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 350, 0));
		assertNotNull(AppHost.viewWithText(main, "正在刷新..."));
		// The header goes back to its idle label only after the refresh answer has arrived.
		waitForScreen(main, "下拉刷新");

		// scrolled to the end: the second page is added
		for (int k = 0; k < 8 && rows(list) == 20; k++) {
			swipeUp(list);
		}
		// 21 is the 20 rows of page one plus the single row of page two.
		waitForRows(list, 21);

		// state "exception": the server has none, the empty view shows; the broadcast asks again
		pick(main, R.id.tab_state, R.id.filter_removed);
		waitForScreen(main, "暂无商户");
		assertEquals("无异常数据", ShadowToast.getTextOfLatestToast());
		// The empty state hides the pull-to-refresh container instead of showing an empty list.
		assertEquals(View.GONE, main.findViewById(R.id.listview_container).getVisibility());
		// The toast count is taken before the broadcast, so waiting for one more toast proves that
		// refreshData started a new request whose empty answer toasted again.
		int toasts = ShadowToast.shownToastCount();
		main.sendBroadcast(new Intent("com.seltavio.daboo.landing.refreshData"));
		AppHost.idleFor(600);
		waitForToasts(toasts + 1);

		// order by distance, all states: rows show distances; owner "related": none of one's own
		toasts = ShadowToast.shownToastCount();
		pick(main, R.id.tab_order, R.id.order_by_distance);
		waitForToasts(toasts + 1); // a person waits for one answer before the next choice
		pick(main, R.id.tab_state, R.id.filter_state_all);
		// Needs the sort label, then one of this test's rows with its fixed address and a distance
		// such as [850m] or [1.2km].
		waitForScreenMatch(main, "\\[按距离\\].*\\[" + name + "-[0-9]+\\] \\[南海大道1号\\] \\[[0-9.]+k?m\\]");
		pick(main, R.id.tab_owner, R.id.filter_related_business);
		assertEquals("相关商户", text(main, R.id.text_owner));
		// A negative lookahead anchored at the start: the screen must hold no row of this test's
		// businesses, since all of them belong to the logged-in staff.
		waitForScreenMatch(main, "^(?!.*\\[" + name + "-)");
	}

	/** A fix that no place matches: the city comes from the IP lookup, the fix's position stays. */
	@Test
	public void cityByIp() {
		// Only a position is given, with no province or city, so the city has to come from the IP
		// lookup, which the stub answers with 北京市.
		System.setProperty("stub.location.latitude", "45.8038");
		System.setProperty("stub.location.longitude", "126.535");
		final SharedPreferences prefs = AppHost.loginStaff().getSharedPreferences("sessionAuto", 0);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "北京市".equals(prefs.getString("location_city", ""));
			}
		});
		// The saved position is the fix's own, not one from the IP lookup.
		assertEquals("45.8038", prefs.getString("latitude", ""));
		assertEquals("126.535", prefs.getString("longitude", ""));
	}

	/** The city chooser (a municipality at once, or province then city), its cache, offline. */
	@Test
	public void cityChoice() throws Exception {
		locate("22.6012", "114.0523", "广东省", "深圳市");
		Activity main = AppHost.loginStaff();
		String name = "城店" + unique();
		create(name + "京", "116.41", "39.91", "北京市", "");
		create(name + "杭", "120.21", "30.21", "杭州市", "");
		AppHost.idleFor(600);
		// Either label shows that the first load has finished; both seeded rows lie outside 深圳市,
		// so the list may be empty.
		waitForScreenMatch(main, "\\[(下拉刷新|暂无商户)\\]");
		assertEquals("深圳市", text(main, R.id.text_city));
		// Drains the for-result queue so the peek below sees only what the city text click starts.
		while (Shadows.shadowOf(main).getNextStartedActivityForResult() != null) {
			// the screens the login started
		}

		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Activity.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the city text only toasts and starts nothing; the saved network
		// info is put back before the choices below.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		main.findViewById(R.id.text_city).performClick();
		assertEquals(main.getString(R.string.max_net_error), ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(main).peekNextStartedActivityForResult());
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);

		// A municipality is chosen with a single row.
		chooseCity(main, "北京市");
		assertEquals("北京市", text(main, R.id.text_city));
		waitForScreen(main, name + "京");

		// A province takes two rows: the province, then one of its cities.
		Activity city = chooseCity(main, "浙江省", "杭州市");
		SharedPreferences cache = city.getSharedPreferences("business_add", 0);
		assertTrue(cache.getString("sp_province", "").contains("浙江省"));
		// The chooser caches the province list and, under a numeric key, the city list of the
		// province just opened.
		assertTrue(cache.getString("330000", "").contains("宁波市"));
		assertEquals("杭州市", text(main, R.id.text_city));
		waitForScreen(main, name + "杭");
		// The new city replaces the old filter, so the Beijing row is gone.
		assertFalse(AppHost.screen(main).contains(name + "京"));
	}

	/** Typed keyword (empty, no result) and voice input, result -> detail. */
	@Test
	public void search() throws Exception {
		Activity main = AppHost.loginStaff();
		String name = "搜店" + unique();
		create(name, "116.40", "39.90", "北京市", "");

		main.findViewById(R.id.text_search).performClick();
		Activity search = AppHost.next();
		// An empty keyword is refused with the hint toast.
		search.findViewById(R.id.searchBut).performClick();
		assertEquals(search.getString(R.string.contact_search_hint), ShadowToast.getTextOfLatestToast());
		((TextView) search.findViewById(R.id.searchText)).setText("无此店" + name);
		search.findViewById(R.id.searchBut).performClick();
		waitForScreen(search, search.getString(R.string.no_search_result));

		((TextView) search.findViewById(R.id.searchText)).setText("");
		// With the field empty, clearBut starts voice input, and the stub recognizer returns
		// stub.speech.text, which ends up in the field.
		System.setProperty("stub.speech.text", name);
		search.findViewById(R.id.clearBut).performClick();
		AppHost.idle();
		assertEquals(name, text(search, R.id.searchText));
		search.findViewById(R.id.searchBut).performClick();
		ListView results = (ListView) search.findViewById(R.id.lvSearchResult);
		clickRow(results, name);
		Activity detail = AppHost.next();
		assertEquals("BusinessDetail", detail.getClass().getSimpleName());
		waitForScreen(detail, name);
	}

	/** Detail fields, photo pager, map (camera on the business, zoom, locate) and its navigation popup. */
	@Test
	public void businessDetail() throws Exception {
		locate("22.5431", "113.9344", "广东省", "深圳市");
		Activity main = AppHost.loginStaff();
		String name = "深店" + unique();
		// Photo paths derived from the name's hash, so each run uses its own URLs; both are
		// uploaded before the business refers to them.
		String photo = "http://images.example/biz1/" + name.hashCode();
		put(photo + "-1.png");
		put(photo + "-2.png");
		// FrontImage takes the image URLs as one comma-separated string.
		String account = create(name, "113.9300", "22.5400", "深圳市", photo + "-1.png," + photo + "-2.png");
		AppHost.idleFor(600);
		ListView list = list(main);
		clickRow(list, name);

		Activity detail = AppHost.next();
		waitForScreen(detail, "帐号：" + account);
		String screen = AppHost.screen(detail);
		assertTrue(screen, screen.contains("[" + name + "] [帐号：" + account + "] [餐饮美食]"));
		assertTrue(screen, screen.contains("[联系人] [陈] [联系电话] [0755-1] [商户地址] [深圳市南山区南海大道1号]"));
		assertEquals("2", text(detail, R.id.image_count));

		detail.findViewById(R.id.cover_image).performClick();
		Activity photos = AppHost.next();
		assertEquals(2, ((ViewPager) photos.findViewById(R.id.vp_big_image)).getAdapter().getCount());
		photos.finish();

		detail.findViewById(R.id.itemLocation).performClick();
		Activity map = AppHost.next();
		// baiduMap is a private field of the map screen, read by reflection.
		BaiduMap baiduMap = (BaiduMap) field(map, "baiduMap");
		// The camera opens on the business's latitude.
		assertEquals(22.54, baiduMap.getMapStatus().target.latitude, 1e-9);
		map.findViewById(R.id.mapZoomOut).performClick();
		assertEquals(13f, baiduMap.getMapStatus().zoom, 0f);
		// mapZoomIn here recentres on the device's stub latitude 22.5431 rather than on the
		// business's 22.54.
		map.findViewById(R.id.mapZoomIn).performClick();
		assertEquals(22.5431, baiduMap.getMapStatus().target.latitude, 1e-9);

		map.findViewById(R.id.actionNavigation).performClick();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.walk).performClick();
		// With no Baidu map package present, choosing a route only toasts.
		assertEquals(map.getString(R.string.baidu_map_not_installed), ShadowToast.getTextOfLatestToast());
		PackageInfo baidu = new PackageInfo();
		baidu.packageName = "com.baidu.BaiduMap";
		// Registers the package so that the next walk click starts the route intent instead of
		// toasting.
		Shadows.shadowOf(map.getPackageManager()).installPackage(baidu);
		popup.getContentView().findViewById(R.id.walk).performClick();
		Intent route = Shadows.shadowOf(map).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", route.getPackage());
		assertTrue(route.getDataString(), route.getDataString().contains("destination=latlng:22.54,113.93"));
		// Choosing a route closes the popup.
		assertFalse(popup.isShowing());
		map.findViewById(R.id.actionNavigation).performClick();
		popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.bus).performClick();
		assertFalse(popup.isShowing());
	}

	// ---- helpers

	private static void locate(String latitude, String longitude, String province, String city) {
		String[] values = { latitude, longitude, province, city };
		for (int i = 0; i < LOCATION.length; i++) {
			System.setProperty("stub.location." + LOCATION[i], values[i]);
		}
	}

	private static String unique() {
		// The last six digits of nanoTime keep names short while making them differ between runs
		// on the shared server.
		return String.valueOf(System.nanoTime() % 1000000);
	}

	/** A business of the logged-in staff, made on the server (adding one is BusinessEditJobsTest's job); returns its account. */
	private static String create(String name, String longitude, String latitude, String city, String images)
			throws Exception {
		// 15000000000 plus a remainder below 1000000000 gives an 11-digit account between
		// 15000000000 and 15999999999.
		String account = String.valueOf(15000000000L + System.nanoTime() % 1000000000L);
		// 北京市 is its own province, 杭州市 maps to 浙江省, and any other city is treated as 广东省.
		String province = city.equals("北京市") ? city : city.equals("杭州市") ? "浙江省" : "广东省";
		// Only 深圳市 gets an area, which makes JWDAddress 深圳市南山区, as businessDetail reads back.
		String area = city.equals("深圳市") ? "南山区" : "";
		String[] form = { "BusinessAccount", account, "BusinessName", name, "CategoryID", "1", "Longitude", longitude,
				"Latitude", latitude, "Address", "南海大道1号", "Contact", "陈", "Tel", "0755-1", "FrontImage", images,
				"JWDAddress", city + area, "Province", province, "City", city, "Area", area };
		StringBuilder body = new StringBuilder();
		// Joins the key/value pairs as k=v&k=v, URL-encoding only the values, as UTF-8.
		for (int i = 0; i < form.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/api/BusinessInfo/Create_V2")
				.openConnection();
		c.setDoOutput(true);
		// The token is the logged-in staff's, so the business belongs to them; this must run after
		// login.
		c.setRequestProperty("token", ((GlobalContext) RuntimeEnvironment.getApplication()).getToken());
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		String answer = new String(c.getInputStream().readAllBytes(), "UTF-8");
		// A code of "1" in the JSON answer marks success; anything else fails with the answer as
		// the message.
		assertTrue(answer, answer.contains("\"code\":\"1\""));
		return account;
	}

	/** Puts a small PNG on the image host. */
	private static void put(String url) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 8x8 RGB image encoded as PNG.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "image/png");
		c.getOutputStream().write(png.toByteArray());
		// Reading the response code sends the request; the stub host must answer 200.
		assertEquals(200, c.getResponseCode());
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only in the runtime class itself, not in its superclasses.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private static ListView list(Activity main) {
		// The container is the pull-to-refresh wrapper; the rows live in its inner ListView.
		return ((com.seltavio.daboo.landing.refresh.PullToRefreshListView) main.findViewById(R.id.listview_container))
				.getRefreshableView();
	}

	private static int rows(ListView list) {
		// Footer views are not counted, so the result is the number of business rows.
		return list.getCount() - list.getFooterViewsCount();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Picks the rows in CityChoose, opened from the list's city text, and hands its result back. */
	private static Activity chooseCity(Activity main, String... rows) {
		main.findViewById(R.id.text_city).performClick();
		// The request intent is captured before AppHost.next so receiveResult can match it to the
		// chooser's result.
		Intent request = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
		Activity city = AppHost.next();
		for (String row : rows) {
			clickRow((ListView) city.findViewById(R.id.my_supply_list), row);
		}
		// Clicking the last row finishes the chooser with its result.
		assertTrue(city.isFinishing());
		// Robolectric does not pass results between activities by itself, so the chooser's code
		// and intent are handed to main here.
		Shadows.shadowOf(main).receiveResult(request, Shadows.shadowOf(city).getResultCode(),
				Shadows.shadowOf(city).getResultIntent());
		AppHost.idleFor(600);
		return city;
	}

	/** Opens a filter tab's popup menu and clicks one of its options. */
	private static void pick(Activity main, int tab, int option) {
		main.findViewById(tab).performClick();
		// The tab click shows a popup menu, and the latest popup is that menu.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(option).performClick();
		AppHost.idleFor(600);
	}

	/** Waits for the list row showing the text, and clicks it. */
	private static void clickRow(final ListView list, final String text) {
		// A one-element array lets the anonymous Callable hand the found row back.
		final View[] row = new View[1];
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only laid-out children are scanned, and the loop stops at the first match.
				for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
					row[0] = shows(list.getChildAt(i), text) ? list.getChildAt(i) : null;
				}
				return row[0] != null;
			}
		});
		list.performItemClick(row[0], list.getPositionForView(row[0]), 0);
	}

	private static boolean shows(View view, String text) {
		// Requires exact equality with the text, not containment.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return true;
		}
		// The loop condition checks instanceof, so a plain view skips the loop; groups are
		// searched depth first.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** A finger drawn up the list, as a person scrolls. */
	private static void swipeUp(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Down at y 300, moves in 20 px steps to y 20 between 20 ms and 280 ms, up at 400 ms: a
		// 280 px upward drag that scrolls the list toward its end.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		for (int y = 280; y >= 20; y -= 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 20, 0));
		AppHost.idleFor(500);
	}

	private static void waitForRows(final ListView list, final int atLeast) {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// At least, not exactly, so an early extra page does not stall the wait.
				return rows(list) >= atLeast;
			}
		});
	}

	private static void waitForToasts(final int count) {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() >= count;
			}
		});
	}

	/** Runs the main looper until the screen shows the text ([text] as AppHost.screen gives it). */
	private static void waitForScreen(Activity activity, String text) {
		// Quoting keeps brackets and any regex characters in names literal.
		waitForScreenMatch(activity, Pattern.quote("[" + text + "]"));
	}

	private static void waitForScreenMatch(final Activity activity, final String regex) {
		try {
			AppHost.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return Pattern.compile(regex).matcher(AppHost.screen(activity)).find();
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no " + regex + " on " + AppHost.screen(activity));
		}
	}
}
