/*
 * Resolves the device's city for GlobalContext from location SDK fixes, falling back first to
 * reverse geocoding and then to an IP lookup. Each fix reaches onReceiveLocation, which validates
 * it and saves its coordinates. It then takes the city from the fix's address, or from an
 * asynchronous reverse geocode answered in onGetReverseGeoCodeResult. Any step that yields nothing
 * usable calls requestIpLocation. IpLocationCallback writes that reply back through setCity and
 * saveLocation here, not through GlobalContext.setCity.
 */
package com.seltavio.daboo.landing.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LocationHelper implements BDLocationListener,
		OnGetGeoCoderResultListener {
	/**
	 * Set only by the IP path; while it is null, requestIpLocation always sends.
	 */
	private String city;
	private long lastLocateTime;
	/**
	 * Package-visible for IpLocationCallback; these hold the last valid fix and are 0 before one
	 * arrives.
	 */
	double latitude;
	double longitude;
	private GlobalContext context;
	private BDLocation lastLocation;
	private LocationClient locationClient;
	private ReverseGeoCodeResult reverseResult;
	private GeoCoder geoCoder;

	private LocationHelper(GlobalContext context) {
		this.context = context;
	}

	static LocationHelper create(GlobalContext context) {
		LocationHelper helper = new LocationHelper(context);
		helper.init();
		return helper;
	}

	void setCity(String city) {
		this.city = city;
		this.lastLocateTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Writes the same "sessionAuto" file that GlobalContext reads. The city is replaced only when
	 * it differs, and coordinates are stored as decimal strings, e.g. 31.2 as "31.2".
	 */
	@SuppressLint("CommitPrefEdits")
	final void saveLocation(String city, double latitude,
			double longitude) {
		SharedPreferences localSharedPreferences = this.context
				.getSharedPreferences("sessionAuto", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = localSharedPreferences.edit();

		if (!localSharedPreferences.getString("location_city", "").equals(city)) {
			prefsEditor.putString("location_city", city);
		}
		prefsEditor.putString("latitude", String.valueOf(latitude));
		prefsEditor.putString("longitude", String.valueOf(longitude));
		prefsEditor.commit();
	}

	/**
	 * A fix passes only when it is non-null and neither coordinate equals Double.MIN_VALUE.
	 */
	private static boolean isValidLocation(BDLocation location) {

		if ((location != null)
				&& (location.getLatitude() != Double.MIN_VALUE && location
						.getLongitude() != Double.MIN_VALUE)) {
			return true;
		} else {
			return false;
		}
	}

	void init() {
		// Uses the static instance, so GlobalContext.onCreate must assign it before creating this
		// helper, which it does.
		SDKInitializer.initialize(GlobalContext.getInstance());
		locationClient = new LocationClient(this.context.getApplicationContext());
		this.locationClient.registerLocationListener(this);
		configureOptions(false);

		this.geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * Needs locationClient to exist already; true selects GPS, high-accuracy mode and a 5000 ms
	 * scan span.
	 */
	void configureOptions(boolean needAccuracy) {
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);

		if (needAccuracy) {
			option.setOpenGps(true);
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			option.setScanSpan(5000);
		} else {
			option.setOpenGps(false);
			option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
			// 设置定位间隔为2小时
			option.setScanSpan(7200000);

		}
		this.locationClient.setLocOption(option);
	}

	void requestIpLocation() {
		long l = SystemClock.elapsedRealtime();
		// Fall back to IP lookup at most once every 15 minutes
		if ((this.city == null)
				|| (this.lastLocateTime < l - 900000L)) {
			// E.g. at elapsedRealtime 1,000,000 ms with lastLocateTime 50,000, the cutoff is
			// 100,000, so the request goes out.
			List<NameValuePair> parms = new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("ip", "myip"));
			RequestParams params = new RequestParams();
			params.addBodyParameter(parms);
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configCurrentHttpCacheExpiry(10000L);
			httpUtils.configSoTimeout(10000);
			httpUtils.configTimeout(10000);
			httpUtils.send(HttpRequest.HttpMethod.POST,
					"http://ip.taobao.com/service/getIpInfo.php", params, new IpLocationCallback(
							this));
		}
	}

	public void startLocating() {
		this.locationClient.start();
		this.locationClient.requestLocation();
	}

	public void stopLocating() {
		if ((this.locationClient != null) && (this.locationClient.isStarted()))
			this.locationClient.stop();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result falls back to the IP lookup; otherwise the address detail's city
		// goes to GlobalContext.setCity.
		if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			requestIpLocation();
		} else {
			this.reverseResult = result;
			this.context.setCity(result.getAddressDetail().city);
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (!isValidLocation(location)) {
			// An invalid fix is swapped for the client's last known location; the IP lookup runs
			// only when that one is invalid too.
			location = this.locationClient.getLastKnownLocation();
			if (!isValidLocation(location)) {
				requestIpLocation();
				return;
			}
		}
		this.lastLocation = location;
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
		// Coordinates are stored with wall-clock time before the city is resolved, so they persist
		// even if the address lookups fail.
		this.context.saveLocation(
				String.valueOf(this.lastLocation.getLatitude()),
				String.valueOf(this.lastLocation.getLongitude()),
				System.currentTimeMillis());
		if (!location.hasAddr()) {
			// false means the reverse geocode was not sent, so the IP lookup starts at once.
			if (!this.geoCoder
					.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(
							location.getLatitude(), location.getLongitude())))) {
				requestIpLocation();
			}
		} else {
			this.context.setCity(location.getCity());
		}

	}

}
