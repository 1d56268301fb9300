/*
 * Holds process-wide state for the app: the open activities, the "sessionAuto" preferences and the
 * user parsed from them, the current city and its server ID, screen metrics, and one pooled HTTP
 * client. In any process other than the main one, onCreate leaves getInstance returning null and
 * most of these fields unset. Location runs in a loop. refreshLocation starts LocationHelper when
 * no city is stored, and the helper calls back into setCity and saveLocation. setCity then asks
 * the server for the city's ID, and CityIdCallback stores the answer through setCityId.
 */
package com.seltavio.daboo.landing.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.avos.avoscloud.PushService;
import com.avos.avoscloud.u_2;
import com.iflytek.cloud.SpeechUtility;
import com.seltavio.daboo.landing.activity.BaseActivity;
import com.seltavio.daboo.landing.activity.NMainActivity;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.entity.User;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class GlobalContext extends Application {
	/**
	 * Defaults to true; onCreate sets it to false when NetworkUtils reports debug mode.
	 */
	public static boolean releaseMode = true;

	private static GlobalContext instance = null;
	private ArrayList<Activity> activities = new ArrayList<Activity>();
	private HttpClient httpClient = null;
	private LocationHelper locationHelper;
	private String city = "";
	private String cityId = "";
	private String locationQuery = "";
	private int screenWidth = 0;
	private int screenHeight = 0;
	private InputMethodManager inputMethodManager;
	private SharedPreferences sessionPrefs;
	private SharedPreferences.Editor prefsEditor;
	private String authCode = "";
	private User.UserInfo userInfo = null;
	private boolean isLogined = false;
	private boolean sessionLogin;
	public int versionCode;

	public void addActivity(Activity activity) {
		// An empty list means this is the first activity since launch or since exitApp, so the
		// session is set up again before the activity is tracked.
		if (activities.isEmpty()) {
			Session.initSession(this);
		}
		activities.add(activity);
	}

	public void hideKeyboard(View view) {
		// inputMethodManager is assigned only in the main process's onCreate, so this must not run
		// before that or in another process.
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(
					view.getApplicationWindowToken(), 0);
		}
	}

	public void removeActivity(BaseActivity activity) {
		activities.remove(activity);
	}

	public void setUserInfo(User.UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void refreshLocation(String versionName) {
		this.authCode = getAuthCode();
		// Reads the persisted values. With no city, device locating starts; with a city but no ID,
		// the ID is queried again; with both present, nothing is requested.
		this.cityId = sessionPrefs.getString("location_city_id", "");
		this.city = sessionPrefs.getString("location_city", "");

		if (TextUtils.isEmpty(this.city)) {
			locationHelper.startLocating();
			return;
		} else if (TextUtils.isEmpty(this.cityId)) {
			queryLocationList(city);
			return;
		} 
	}

	public void saveLocation(String latitude, String longitude,
			long locationTime) {
		// Until this has run, getLatitude and getLongitude return "0" and getLocationTime returns
		// 0.
		prefsEditor.putString("latitude", latitude);
		prefsEditor.putString("longitude", longitude);
		prefsEditor.putLong("location_time", locationTime);
		prefsEditor.commit();
	}

	public void exitApp() {
		// Finishes each tracked activity and empties the list, so the next addActivity re-runs
		// session setup.
		locationHelper.stopLocating();
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	public void setCity(String city) {
		// city must not be null. A new city is persisted and its ID queried. The same city is
		// persisted and queried again only while no ID is known, so repeated fixes in one city
		// with a stored ID send no request.
		if (!city.equals(this.city)) {
			this.prefsEditor.putString("location_city", city);
			this.prefsEditor.commit();
			this.city = city;
			queryLocationList(city);
		} else {
			if (TextUtils.isEmpty(this.cityId)) {
				this.prefsEditor.putString("location_city", city);
				this.prefsEditor.commit();
				queryLocationList(this.city);
			}
		}
	}
	
	public HttpClient getHttpClient() {
		return this.httpClient;
	}

	public void setCityId(String cityId) {
		// commit writes synchronously, so the ID is on disk before a later refreshLocation reads
		// it.
		this.prefsEditor.putString("location_city_id", cityId);
		this.prefsEditor.commit();
		this.cityId = cityId;
	}

	public int getScreenWidth() {
		return this.screenWidth;
	}

	public void setLocationQuery(String locationQuery) {
		this.locationQuery = locationQuery;
	}

	public String getLongitude() {
		return this.sessionPrefs.getString("longitude", "0");
	}

	public String getLatitude() {
		return this.sessionPrefs.getString("latitude", "0");
	}

	public long getLocationTime() {
		return this.sessionPrefs.getLong("location_time", 0);
	}

	public String getAuthCode() {
		// Returns "" while no user is loaded; queryLocationList then sends that as the token
		// header.
		return this.userInfo == null ? "" : this.userInfo.getAuthCode();
	}

	public User.UserInfo getUserInfo() {
		return this.userInfo;
	}

	public SharedPreferences getSessionPrefs() {
		return this.sessionPrefs;
	}

	public SharedPreferences getPreferences() {
		return getSessionPrefs();
	}

	/**
	 * The token sent in request headers is the logged-in user's auth code.
	 */
	public String getToken() {
		return getAuthCode();
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	/**
	 * Kept nowhere: the app never asks for the main screen's title bar back.
	 */
	public void bindTitleView(TitleView titleView) {
	}

	/**
	 * Kept nowhere: the app never asks which page opened a detail.
	 */
	public void setFromPage(String fromPage) {
	}

	/**
	 * Null until the main process's onCreate has run, and it stays null in other processes.
	 */
	public static synchronized GlobalContext getInstance() {
		return instance;
	}

	/**
	 * Scans the running processes for the given pid and returns that process's name, or null when
	 * none matches. An entry that throws is skipped.
	 */
	private String getProcessName(int pid) {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfoList = am
				.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = processInfoList
				.iterator();
		String processName = null;
		do {
			if (!i.hasNext()) {
				return processName;
			}
			ActivityManager.RunningAppProcessInfo info;
			try {
				info = i.next();
				if (info.pid != pid) {
					continue;
				}
				processName = info.processName;
			} catch (Exception e) {
				continue;
			}
			return processName;
		} while (true);

	}

	private void initPush(Context context) {
		u_2.c();
		u_2.a(context, "YOUR_AVOS_APP_ID",
				"YOUR_AVOS_APP_KEY");
		u_2.e();
		PushService.a(context, NMainActivity.class);
	}

	/**
	 * Sends a GET with the auth code as the token header and the city as LocationName.
	 * CityIdCallback may then call setCityId.
	 */
	private void queryLocationList(String city) {
		RequestParams params = new RequestParams();
		params.addHeader("token", getAuthCode());
		params.addQueryStringParameter("LocationName", city);
		ApiClient.request(HttpRequest.HttpMethod.GET,
				"https://app.example/api/BusinessInfo/GetListLocation",
				params, new CityIdCallback(this));
	}

	private void initLocationHelper() {
		this.locationHelper = LocationHelper.create(this);
	}

	private void loadSession() {
		this.sessionPrefs = getSharedPreferences("sessionAuto", Context.MODE_PRIVATE);
		this.prefsEditor = this.sessionPrefs.edit();

		this.isLogined = sessionPrefs.getBoolean("isLogined", false);
		// The stored user JSON is parsed only when the login flag is set; otherwise userInfo stays
		// null.
		if (this.isLogined) {
			String user = this.sessionPrefs.getString("user", "");
			this.userInfo = JsonParser.parseObject(user,
					User.UserInfo.class);
		}

		this.sessionLogin = sessionPrefs.getBoolean("sessionIsLogin",
				false);

	}

	private void loadVersionCode() {
		try {
			// If the lookup fails, versionCode keeps its default of 0.
			this.versionCode = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	private HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(params, true);
		// The pool allows 200 connections in total and 20 per host, and waits at most 10 s for a
		// free one. Connect and read each time out after 5 s.
		ConnManagerParams.setMaxTotalConnections(params, 200);
		ConnManagerParams.setTimeout(params, 10000L);
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(20));
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		// This raw parameter uses the same key as setUseExpectContinue above, so expect-continue
		// ends up false.
		params.setParameter(
				"http.protocol.expect-continue", Boolean.valueOf(false));
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// If HTTPS registration throws, the error is printed and the client is still built with
		// only plain http.
		try {
			schemeRegistry.register(new Scheme("https",
					SSLSocketFactory.getSocketFactory(), 443));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		return new DefaultHttpClient(manager, params);
	}

	private void shutdownHttpClient() {
		if ((this.httpClient != null)
				&& (this.httpClient.getConnectionManager() != null)) {
			this.httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		String processName = getProcessName(Process.myPid());
		String mainProcessName = getApplicationInfo().processName;
		// Runs in every process, before the main-process check.
		SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
		// Only the main process initializes the application state
		if (mainProcessName.equals(processName)) {
			// instance must be set before initLocationHelper, because LocationHelper.init passes
			// getInstance to the map SDK initializer.
			instance = this;
			loadSession();
			loadVersionCode();
			initPush(this);
			// Debug mode turns on analytics debug logging, disables automatic activity duration
			// tracking and sets the session continuation interval to 1000 ms. Release mode only
			// stops analytics from catching uncaught exceptions.
			if (NetworkUtils.isDebugMode(this)) {
				releaseMode = false;
				MobclickAgent.setDebugMode(true);
				MobclickAgent.openActivityDurationTrack(false);
				MobclickAgent.setSessionContinueMillis(1000L);
				MobclickAgent.updateOnlineConfig(this);
			} else {
				releaseMode = true;
				MobclickAgent.setCatchUncaughtExceptions(false);
			}
			httpClient = createHttpClient();
			DisplayMetrics metrics = getApplicationContext().getResources()
					.getDisplayMetrics();
			this.screenWidth = metrics.widthPixels;
			this.screenHeight = metrics.heightPixels;
			this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			initLocationHelper();
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		shutdownHttpClient();
	}
}
