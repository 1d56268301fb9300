package com.seltavio.daboo.landing.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.User;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Collections;

/**
 * Static helpers: connectivity, device and client details sent with requests, input checks and a
 * few view helpers.
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int dpToPx(Context context, float dp) {
		return DensityUtils.dpToPx(context.getResources(), dp);
	}

	/** Android id of this device ("" if none). */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** Wi-Fi MAC address of this device ("" if unknown). */
	public static String getMacAddress(Context context) {
		WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = manager.getConnectionInfo();
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	public static String getTerminalType(Context context) {
		return "android";
	}

	/** Device model and Android version. */
	public static String getClientInfo(Context context) {
		return Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	/** The first IPv4 address of this device that is not the loopback ("" if none). */
	public static String getClientIp(Context context) {
		try {
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(face.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getAboutText(Context context) {
		try {
			return "当前版本：V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isDebugMode(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/** Employees of level "3" (salesmen) see only their own businesses. */
	public static boolean isOwnBusinessOnly(GlobalContext application) {
		User.UserInfo info = application.getUserInfo();
		return info != null && "3".equals(info.getEmpLevel());
	}

	/** Switch for the scan screen's server-error dialog: off. */
	public static boolean shouldShowErrorDialog() {
		return false;
	}

	/** True when external storage is not mounted, so no photo file can be written. */
	public static boolean isSdCardUnavailable() {
		return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** An 11-digit mainland mobile number. */
	public static boolean isMobileNumber(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** A person's name: 2 to 20 Chinese or Latin letters. */
	public static boolean isValidName(String name) {
		return name.matches("[\\u4e00-\\u9fa5a-zA-Z]{2,20}");
	}

	/** Text being typed into a search or contact field: letters, digits, Chinese and spaces only. */
	public static boolean isValidInput(String input) {
		return input.matches("[\\u4e00-\\u9fa5a-zA-Z0-9 ]*");
	}

	/** Metres as "850m" below a kilometre, else "1.2km". */
	public static String formatDistance(Double distance, Context context) {
		if (distance < 1000) {
			return Math.round(distance) + "m";
		}
		return new DecimalFormat("0.0").format(distance / 1000) + "km";
	}

	/** Scales bitmap to width, keeping its aspect ratio. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, boolean filter) {
		return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), filter);
	}

	/** An empty 10dp row closing a list. */
	public static View createFooterView(Context context) {
		View footer = new View(context);
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dpToPx(context, 10)));
		return footer;
	}

	/** Scrolls scrollView so the bottom of view is in sight, e.g. after the keyboard opens. */
	public static void scrollToView(ScrollView scrollView, View view) {
		int[] viewPos = new int[2];
		int[] scrollPos = new int[2];
		view.getLocationInWindow(viewPos);
		scrollView.getLocationInWindow(scrollPos);
		int offset = viewPos[1] - scrollPos[1] + scrollView.getScrollY() + view.getHeight() - scrollView.getHeight();
		scrollView.scrollTo(0, Math.max(0, offset));
	}
}
