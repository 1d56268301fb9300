/*
 * Drives the staff jobs through the app's own screens under Robolectric and checks the result on
 * two sides: what the screens show and what the server has stored. Each test logs in through
 * AppHost, clicks views and sets text as a person would, then lets the main looper run until a
 * toast, text, dialog or new activity appears, because server answers arrive asynchronously.
 * System properties named "stub.*" feed the location fix, speech text, camera frame and printer
 * output to the app while a test runs. After each test, every screen is closed and those
 * properties are cleared, so nothing carries over to the next test. The helpers at the end share
 * one pattern: note the current toast count, latest dialog or started activity, act, then wait for
 * a change.
 */
package com.seltavio.daboo.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Add a business (account check, form, map, place search, photos), edit it, its WeChat
 * account (scan, save, copy, print) and its routers (bind typed / Wi-Fi / scanned, unbind,
 * deposit, detail), each from the staff login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class BusinessEditJobsTest {
	/**
	 * The server is started once for the class. Each test makes its own account with uniqueMobile,
	 * so a lookup by account finds only that test's business, even if the server keeps businesses
	 * from earlier tests.
	 */
	@BeforeClass
	public static void server() {
		AppHost.startServer();
	}

	@After
	public void clearSettings() {
		// Screens are closed first, while the test's stub properties still hold. Any answer still
		// on its way reaches its screen under the same settings it was sent with.
		AppHost.closeAll();
		// Every location key is cleared, including province, district and address, which no test
		// here sets, so none can leak into a later test.
		for (String key : new String[] { "latitude", "longitude", "province", "city", "district", "address" }) {
			System.clearProperty("stub.location." + key);
		}
		System.clearProperty("stub.speech.text");
		System.clearProperty("stub.printer.output");
		System.clearProperty("stub.camera.frame");
	}

	@Test
	public void addBusiness() throws Exception {
		// Sets the device's location fix. The map screen opens here, and the first place it lists
		// depends on this point.
		System.setProperty("stub.location.latitude", "39.9087");
		System.setProperty("stub.location.longitude", "116.4612");
		System.setProperty("stub.location.city", "北京市");
		String account = uniqueMobile();
		Activity main = AppHost.loginStaff();
		main.findViewById(R.id.btn_add).performClick();
		Activity add = AppHost.next();
		// An empty account fails before any request. toastOf still waits, because it counts toasts
		// rather than assuming one appears at once.
		assertEquals("请输入商户账号", toastOf(add, R.id.businessAccountNextBtn));
		type(add, R.id.businessAccountAdd, account);
		add.findViewById(R.id.businessAccountNextBtn).performClick();
		// The form's second step appears only after the server has checked the new account.
		shows(add, "商户照片");
		assertEquals("请输入商户名称", toastOf(add, R.id.btnSubmit));

		// The voice button reads its result from this property, and the name field then shows that
		// text.
		System.setProperty("stub.speech.text", "好再来饭店");
		add.findViewById(R.id.btnVoice).performClick();
		shows(add, "好再来饭店");
		assertEquals("请选择商户类别", toastOf(add, R.id.btnSubmit));
		add.findViewById(R.id.categoryTv).performClick();
		// The first category in the dialog is stored as CategoryID "1", as the server check
		// further down shows.
		Shadows.shadowOf((AlertDialog) dialogShowing()).clickOnItem(0);
		shows(add, "餐饮美食");
		assertEquals("请标注商户位置", toastOf(add, R.id.btnSubmit));

		// the map: located at the fix, dragged, then a place searched by name
		add.findViewById(R.id.locationTv).performClick();
		Activity map = AppHost.next();
		// Waits for a place listed near the stub fix.
		shows(map, "建国路老面馆");
		((MapView) map.findViewById(R.id.bmapView)).getMap()
				.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.9339, 116.4546), 16f));
		// Moving the map centre to 39.9339, 116.4546 makes the list refresh with places near the
		// new point.
		shows(map, "三里屯太古里");
		map.findViewById(R.id.tv_baidu_map_address).performClick();
		Activity search = AppHost.next();
		type(search, R.id.searchText, "国贸");
		search.findViewById(R.id.searchBut).performClick();
		clickRow(search, "国贸KTV");
		assertTrue(search.isFinishing());
		// The map screen is singleTask and still open. AppHost.next therefore gives it the search
		// result through onNewIntent and returns the same object, instead of creating a new map.
		assertEquals(map, AppHost.next());
		shows(map, "北京市朝阳区建国门外大街2号");
		AppHost.viewWithText(map, "完成").performClick();
		finishes(map);
		// The form receives the chosen address the same way: the existing add screen is reused.
		assertEquals(add, AppHost.next());
		shows(add, "北京市朝阳区建国门外大街2号");

		type(add, R.id.addressTv, "1层");
		type(add, R.id.contactTv, "张三");
		type(add, R.id.telEdit, "010-65050001");
		type(add, R.id.referMobileTv, "13600000000");
		// An unregistered referrer number shows an inline message and leaves the field editable.
		// Submit is refused with the same text until a registered number is typed.
		shows(add, "该手机号未注册商户");
		assertTrue(add.findViewById(R.id.referMobileTv).isEnabled());
		assertEquals("该手机号未注册商户", toastOf(add, R.id.btnSubmit));
		type(add, R.id.referMobileTv, "13700000001");
		shows(add, "该手机号可以使用");

		// a photo from the camera, which needs the storage card
		assertEquals("无法使用相机，请检查存储卡", toastOf(pickPhoto(add), R.id.btnCamera));
		// The first camera attempt fails because storage is not mounted. Mounting it here lets the
		// next two attempts reach the camera.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (int photos = 1; photos <= 2; photos++) {
			pickPhoto(add).findViewById(R.id.btnCamera).performClick();
			// The camera request carries an "output" Uri. A JPEG is written to that path before
			// the result is delivered, as a real camera would do.
			ShadowActivity.IntentForResult camera = Shadows.shadowOf(add).getNextStartedActivityForResult();
			jpeg(new File(((Uri) camera.intent.getParcelableExtra("output")).getPath()));
			// The result Intent is empty, so the form must read the photo from the path it chose
			// itself.
			Shadows.shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		}
		// tapping a photo asks before deleting it: 取消 keeps it, 确定 removes it
		AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.imageGrid);
		// Position 0 is the first photo. The add cell is always last, which pickPhoto relies on.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("确认删除该图片？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTv)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
		// Two photos plus the add cell make 3 cells. Cancelling keeps all 3, and confirming the
		// delete leaves 2.
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
		assertEquals(2, grid.getAdapter().getCount());

		assertEquals("提交成功", toastOf(add, R.id.btnSubmit));
		assertTrue(add.isFinishing());
		JSONObject b = business(account);
		assertEquals("好再来饭店", b.getString("BusinessName"));
		assertEquals("1", b.getString("CategoryID"));
		// This value is neither the stub fix (39.9087) nor the dragged centre (39.9339), so the
		// saved position comes from the place picked on the map.
		assertEquals("39.9085", b.getString("Latitude"));
		assertEquals("朝阳区", b.getString("Area"));
		assertEquals("13700000001", b.getString("ReferMobile"));
		String image = b.getString("FrontImage").replaceAll(".*,", "");
		assertTrue(image, state().getJSONArray("images").contains(image.replace("http://images.example/", "").replace("@!do800", "")));
	}

	@Test
	public void adoptExistingAccount() throws Exception {
		// Both businesses are created by staff member 13800000002, while loginStaff signs in as
		// 13800000001.
		String bare = uniqueMobile(), withPhotos = uniqueMobile();
		createBusiness("13800000002", bare, "无照片商户" + bare, "");
		createBusiness("13800000002", withPhotos, "有照片商户" + withPhotos, "http://images.example/seed.jpg");
		Activity main = AppHost.loginStaff();
		main.findViewById(R.id.btn_add).performClick();
		Activity add = AppHost.next();
		type(add, R.id.businessAccountAdd, bare);
		add.findViewById(R.id.businessAccountNextBtn).performClick();
		// A business without photos cannot be adopted. A dialog asks for a photo instead.
		Dialog noPhotos = dialogShowing();
		assertEquals("请至少添加一张商户照片", ((TextView) noPhotos.findViewById(R.id.tv_info_message)).getText().toString());
		noPhotos.findViewById(R.id.btn_ok_dialog).performClick();

		type(add, R.id.businessAccountAdd, withPhotos);
		add.findViewById(R.id.businessAccountNextBtn).performClick();
		Dialog exists = dialogShowing();
		assertTrue(((TextView) exists.findViewById(R.id.tv_info_message)).getText().toString().contains("有照片商户" + withPhotos));
		// Confirming the dialog for the business with a photo adopts it, and the add screen
		// closes.
		assertEquals("商户添加成功", toastOf(exists.findViewById(R.id.btn_ok_dialog)));
		assertTrue(add.isFinishing());
		// The adopted business now carries 1001. The one without photos keeps the value it got
		// when 13800000002 created it.
		assertEquals("1001", business(withPhotos).getString("ExpandEmpID"));
		assertEquals("1002", business(bare).getString("ExpandEmpID"));
	}

	@Test
	public void editBusiness() throws Exception {
		String account = uniqueMobile();
		Activity detail = openDetail(account, "编辑商户" + account);
		AppHost.viewWithText(detail, "编辑").performClick();
		Activity edit = AppHost.next();
		shows(edit, "编辑商户" + account);
		// A referrer equal to the business's own account is flagged inline and refused on submit.
		// Clearing the field afterwards lets the edit pass.
		type(edit, R.id.referMobileTv, account);
		shows(edit, "与商户当前账号相同");
		assertEquals("与商户当前账号相同", toastOf(edit, R.id.btnSubmit));
		type(edit, R.id.referMobileTv, "");
		type(edit, R.id.contactTv, "赵六");
		assertEquals("提交成功", toastOf(edit, R.id.btnSubmit));
		assertTrue(edit.isFinishing());
		// The detail screen reloads after the edit screen finishes, so it shows the new contact.
		shows(detail, "赵六");
		JSONObject edited = business(account);
		assertEquals("赵六", edited.getString("Contact"));
		// the region the form read from the business is sent back as it was
		assertEquals("北京市/北京市/海淀区",
				edited.getString("Province") + "/" + edited.getString("City") + "/" + edited.getString("Area"));
	}

	@Test
	public void weixinSetting() throws Exception {
		String account = uniqueMobile();
		Activity detail = openDetail(account, "微信商户" + account);
		detail.findViewById(R.id.itemWeixin).performClick();
		Activity wx = AppHost.next();
		shows(wx, "点击扫描微信二维码");
		assertEquals("请输入微信公众号名称", toastOf(wx, R.id.saveButton));
		type(wx, R.id.nameEdit, "好味道");
		type(wx, R.id.numberEdit, "haoweidao");
		type(wx, R.id.appIdEdit, "wx0001");
		// The toast count is noted here so the next check proves that a QR code of the wrong kind
		// gives exactly one toast.
		int shown = ShadowToast.shownToastCount();
		scanFor(wx, R.id.qrImage, "http://example.com/qr");
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		assertEquals("您扫描的不是微信二维码", ShadowToast.getTextOfLatestToast());
		// Only this URL form is accepted as a WeChat code. The save below stores it as QrUrl.
		scanFor(wx, R.id.qrImage, "http://weixin.qq.com/r/haoweidao");
		assertEquals("保存成功", toastOf(wx, R.id.saveButton));
		shows(wx, "配置地址");
		assertEquals("haoweidao", business(account).getJSONObject("Weixin").getString("WeixinNum"));
		assertEquals("http://weixin.qq.com/r/haoweidao", business(account).getJSONObject("Weixin").getString("QrUrl"));

		wx.findViewById(R.id.config_number).performClick();
		// The config address is copied to the clipboard by the dialog's button with id btn_cancel.
		assertEquals("地址已复制", toastOf(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel)));
		assertEquals("site.service.example/weixin",
				((ClipboardManager) wx.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		// print the QR code: the printer is found and connected on the way
		File paper = File.createTempFile("printer", ".bin");
		// The app's printer writes its bytes to this file.
		System.setProperty("stub.printer.output", paper.getPath());
		wx.findViewById(R.id.bexp_edit_code).performClick();
		shows(wx, "走纸");
		// Printing without a printer gives a toast, after which the Bluetooth list appears. A
		// printer is then chosen from that list.
		assertEquals("未连接打印机", toastOf(wx, R.id.bt_print_image));
		shows(wx, "蓝牙列表");
		clickRow(wx, "QSPrinter");
		shows(wx, "打印二维码");
		wx.findViewById(R.id.bt_print_image).performClick();
		wx.findViewById(R.id.bt_print_command).performClick();
		// Both print buttons write to the same file. The checks cover the first bytes, the last
		// byte and a size over 1000 bytes for the combined output.
		byte[] printed = Files.readAllBytes(paper.toPath());
		assertEquals(0x1B, printed[0]);
		assertEquals(0x1D, printed[2]);
		assertEquals(0x0C, printed[printed.length - 1]);
		assertTrue(printed.length > 1000);
	}

	@Test
	public void routersOfBusiness() throws Exception {
		String account = uniqueMobile();
		Activity detail = openDetail(account, "云碟商户" + account);
		// The connected Wi-Fi reports a lowercase BSSID. The bind screen shows it in uppercase
		// with colons and marks it as not yet bound.
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		Shadows.shadowOf(wifi).setBSSID("d4:ee:07:00:00:12");
		Shadows.shadowOf((WifiManager) detail.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.setConnectionInfo(wifi);
		detail.findViewById(R.id.itemBind).performClick();
		Activity bind = AppHost.next();
		shows(bind, "当前连接的云碟尚未绑定");
		shows(bind, "扫码绑定");

		// "D4EE0700" has 8 hex digits, and "D4EE0700001Z" has 12 characters with a non-hex one.
		// Both are refused. "D4EE07000011" is accepted and is shown as D4:EE:07:00:00:11.
		type(bind, R.id.mac_address, "D4EE0700");
		assertEquals("请输入正确的Mac地址", toastOf(bind, R.id.submit_mac_address));
		type(bind, R.id.mac_address, "D4EE0700001Z");
		assertEquals("请输入正确的Mac地址", toastOf(bind, R.id.submit_mac_address));
		type(bind, R.id.mac_address, "D4EE07000011");
		assertEquals("绑定成功", toastOf(bind, R.id.submit_mac_address));
		shows(bind, "D4:EE:07:00:00:11");
		// The notice button binds the connected router (…:12). After that, the not-bound notice is
		// gone.
		bind.findViewById(R.id.bindNoticeBtn).performClick();
		assertEquals("绑定成功", toastOf(ShadowDialog.getLatestDialog().findViewById(R.id.commitBtn)));
		shows(bind, "D4:EE:07:00:00:12");
		assertNull(AppHost.viewWithText(bind, "当前连接的云碟尚未绑定"));

		// A long press asks before unbinding. The dialog's button with id negative performs the
		// unbind.
		row(bind, "D4:EE:07:00:00:11").performLongClick();
		assertEquals("解绑成功", toastOf(ShadowDialog.getLatestDialog().findViewById(R.id.negative)));
		assertNull(AppHost.viewWithText(bind, "D4:EE:07:00:00:11"));
		AppHost.viewWithText(bind, "添加").performClick();
		// The scanned URL carries the MAC in its mac parameter. The bind screen is singleTask, so
		// the result returns to the same screen through onNewIntent.
		AppHost.scan(scanner(bind, R.id.button_scan), "http://r.example/?mac=D4EE07000011");
		assertEquals(bind, AppHost.next());
		assertEquals("绑定成功", toastOf(ShadowDialog.getLatestDialog().findViewById(R.id.commitBtn)));
		shows(bind, "D4:EE:07:00:00:11");
		// The router scanned back in is tied to this test's business on the server.
		assertEquals(business(account).getString("BusinessID"), router("D4EE07000011").getString("BusinessID"));

		// deposit proof for the Wi-Fi router
		row(bind, "D4:EE:07:00:00:12").findViewById(R.id.action).performClick();
		shows(bind, "上传押金凭证照片（最多4张）");
		// Submitting the deposit proof with no photo is refused.
		assertEquals("请先添加付款凭证照片", toastOf(AppHost.viewWithText(bind, "提交")));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		((ViewGroup) bind.findViewById(R.id.fixGrid)).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_picker).performClick();
		ShadowActivity.IntentForResult gallery = Shadows.shadowOf(bind).getNextStartedActivityForResult();
		File proof = File.createTempFile("proof", ".jpg");
		jpeg(proof);
		// The gallery answers with a file Uri, which the app reads as the proof photo.
		Shadows.shadowOf(bind).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
		assertEquals("提交成功，等待审核", toastOf(AppHost.viewWithText(bind, "提交")));
		shows(bind, "押金审核中");
		// After the proof is submitted, the server marks the router's Incomestatus as "1".
		assertEquals("1", router("D4EE07000012").getString("Incomestatus"));

		row(bind, "D4:EE:07:00:00:11").performClick();
		// started keeps polling because the detail screen opens only after the server answers.
		Activity routerDetail = started();
		shows(routerDetail, "云碟MAC：D4:EE:07:00:00:11");
	}

	// ---------------------------------------------------------------- helpers

	private static String uniqueMobile() {
		// This takes microseconds modulo 10^8, padded to 8 digits, after "139", giving 11 digits.
		// For example, nanoTime 123456789012345 gives 123456789012, then 56789012, then
		// "13956789012".
		return "139" + String.format("%08d", Long.valueOf((System.nanoTime() / 1000) % 100000000L));
	}

	/** A business made directly on the server by the staff member with this mobile (fixture). */
	private static void createBusiness(String staff, String account, String name, String frontImage) throws Exception {
		// Logs in over HTTP as the staff mobile with the fixed password. The returned
		// data.authCode is then sent as the "token" header on the create call.
		String token = JSON.parseObject(post("http://service.example/api/EmployeeInfo/login", null,
				"mobilephone=" + staff + "&password=123456")).getJSONObject("data").getString("authCode");
		// The region is fixed to 北京市/北京市/海淀区, which editBusiness later checks. FrontImage decides
		// whether adoption is allowed.
		post("http://api.example/api/BusinessInfo/Create_V2", token, "BusinessAccount=" + account + "&BusinessName="
				+ URLEncoder.encode(name, "UTF-8") + "&CategoryID=1&Longitude=116.4612&Latitude=39.9087&Address=88"
				+ "&Contact=c&Tel=1&ReferMobile=&FrontImage=" + frontImage + "&TrimImage=&JWDAddress=j&Province="
				+ URLEncoder.encode("北京市", "UTF-8") + "&City=" + URLEncoder.encode("北京市", "UTF-8") + "&Area="
				+ URLEncoder.encode("海淀区", "UTF-8"));
	}

	private static String post(String url, String token, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (token != null) {
			c.setRequestProperty("token", token);
		}
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = c.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		// The "\\A" delimiter makes the whole body a single token. An empty body makes next()
		// throw NoSuchElementException.
		String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return answer;
	}

	/** The admin's own new business, opened as a person does: login, search, the result row. */
	private static Activity openDetail(String account, String name) throws Exception {
		// The business is created by the same staff member that loginStaff signs in as by default,
		// so the detail screen treats it as that user's own.
		createBusiness("13800000001", account, name, "");
		Activity main = AppHost.loginStaff();
		main.findViewById(R.id.text_search).performClick();
		Activity search = AppHost.next();
		type(search, R.id.searchText, name);
		search.findViewById(R.id.searchBut).performClick();
		clickRow(search, name);
		Activity detail = AppHost.next();
		shows(detail, name);
		return detail;
	}

	private static JSONObject state() {
		// The state is re-read from the server on every call, so each lookup sees the latest data.
		return JSON.parseObject(server.ReplacementServer.stateJson());
	}

	/**
	 * Returns the first business with this account, or null when there is none.
	 */
	private static JSONObject business(String account) {
		JSONArray all = state().getJSONArray("businesses");
		for (int i = 0; i < all.size(); i++) {
			if (account.equals(all.getJSONObject(i).getString("BusinessAccount"))) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Matches RMac exactly, which is the uppercase MAC without colons, as passed in here.
	 */
	private static JSONObject router(String mac) {
		JSONArray all = state().getJSONArray("routers");
		for (int i = 0; i < all.size(); i++) {
			if (mac.equals(all.getJSONObject(i).getString("RMac"))) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
		// setText runs the text watchers at once. idle then runs any work they posted on the main
		// looper.
		AppHost.idle();
	}

	/** Runs the main looper until the screen shows the text (after the server answers). */
	private static void shows(final Activity activity, final String text) {
		// waitFor fails after 15 s, naming the latest toast and the newest screen.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.viewWithText(activity, text) != null;
			}
		});
	}

	private static void finishes(final Activity activity) {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	/** Clicks the view and returns the toast it leads to (after the server answers). */
	private static String toastOf(View view) {
		// The count is taken before the click, so a toast shown earlier with the same text cannot
		// satisfy the wait. If the click leads to several toasts, the last one is returned.
		final int shown = ShadowToast.shownToastCount();
		view.performClick();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > shown;
			}
		});
		return ShadowToast.getTextOfLatestToast().toString();
	}

	private static String toastOf(Activity activity, int id) {
		return toastOf(activity.findViewById(id));
	}

	private static String toastOf(Dialog dialog, int id) {
		return toastOf(dialog.findViewById(id));
	}

	/** The dialog the app shows next (after the server answers). */
	private static Dialog dialogShowing() {
		// A dialog counts only when it is a different object from the last one and is showing.
		final Dialog before = ShadowDialog.getLatestDialog();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	/** The next activity the app starts (after the server answers). */
	private static Activity started() {
		final Activity[] next = new Activity[1];
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll consumes the next started intent through AppHost.next, until one
				// appears.
				next[0] = AppHost.next();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** The row of a list on the screen that shows this text (after the server answers). */
	private static View row(final Activity activity, final String text) {
		final View[] found = new View[1];
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				found[0] = row(activity.getWindow().getDecorView(), text);
				return found[0] != null;
			}
		});
		return found[0];
	}

	private static View row(View view, String text) {
		// A row is a direct child of an AdapterView with the text somewhere beneath it. The search
		// is depth-first and returns the first match. Unlike AppHost.find, it does not skip hidden
		// views.
		if (view.getParent() instanceof AdapterView && has(view, text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = row(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static boolean has(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (has(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Taps the list row showing this text. */
	private static void clickRow(Activity activity, String text) {
		View row = row(activity, text);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		// getPositionForView turns the row view into its adapter position, which can differ from
		// its index among the children once the list has scrolled.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		AppHost.idle();
	}

	/** The photo picker of the business form, from its add cell (the last one). */
	private static Dialog pickPhoto(Activity add) {
		AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.imageGrid);
		int last = grid.getAdapter().getCount() - 1;
		// The add cell sits at position count - 1. The dialog is read right after the click, so
		// the picker must be shown synchronously.
		grid.performItemClick(grid.getChildAt(last), last, 0);
		return ShadowDialog.getLatestDialog();
	}

	private static void jpeg(File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		// A blank 40x30 bitmap compressed at quality 90 gives a small but real JPEG that the app
		// can decode.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/** Taps the view that opens the scanner for a result, scans the text and hands the result back. */
	private static void scanFor(Activity caller, int id, String text) throws Exception {
		Activity capture = scanner(caller, id);
		// The request is read before scanning, because scanning finishes the scanner with its
		// result. Robolectric does not hand that result back by itself, so it is delivered to the
		// caller by hand.
		ShadowActivity.IntentForResult request = Shadows.shadowOf(caller).getNextStartedActivityForResult();
		AppHost.scan(capture, text);
		assertTrue(capture.isFinishing());
		Shadows.shadowOf(caller).receiveResult(request.intent, Shadows.shadowOf(capture).getResultCode(),
				Shadows.shadowOf(capture).getResultIntent());
	}

	/** Taps the view that opens the scanner, on a phone set to silent (the scanner beeps otherwise). */
	private static Activity scanner(Activity caller, int id) {
		((AudioManager) caller.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// The ringer is set to silent before this click, so the scanner opens on a silent phone.
		caller.findViewById(id).performClick();
		return AppHost.next();
	}
}
