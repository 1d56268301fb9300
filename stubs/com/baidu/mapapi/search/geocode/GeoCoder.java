/*
 * Stand-in for the Baidu geocoding service (com.baidu.mapapi.search.geocode.GeoCoder).
 * reverseGeoCode answers on the main thread from the small table of places below: the nearest
 * place within 50 km gives its province, city, district and address with NO_ERROR; with none that
 * near the answer is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	// latitude, longitude, province, city, district, address
	private static final String[][] PLACES = {
		{ "39.9150", "116.4040", "北京市", "北京市", "东城区", "北京市东城区东长安街" },
		{ "39.9219", "116.4436", "北京市", "北京市", "朝阳区", "北京市朝阳区朝阳门外大街" },
		{ "31.2304", "121.4737", "上海市", "上海市", "黄浦区", "上海市黄浦区人民大道" },
		{ "23.1291", "113.2644", "广东省", "广州市", "越秀区", "广东省广州市越秀区府前路" },
		{ "22.5431", "114.0579", "广东省", "深圳市", "福田区", "广东省深圳市福田区福中三路" },
		{ "30.2741", "120.1551", "浙江省", "杭州市", "上城区", "浙江省杭州市上城区延安路" },
		{ "30.5728", "104.0668", "四川省", "成都市", "锦江区", "四川省成都市锦江区红星路" },
	};
	private static final double MAX_KM = 50;

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (listener == null || option.location == null)
			return false;
		String[] nearest = null;
		double nearestKm = MAX_KM;
		for (String[] place : PLACES) {
			double km = distanceKm(option.location, Double.parseDouble(place[0]), Double.parseDouble(place[1]));
			if (km <= nearestKm) {
				nearest = place;
				nearestKm = km;
			}
		}
		final ReverseGeoCodeResult result = nearest == null
				? new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null, null)
				: new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, nearest[2], nearest[3], nearest[4], nearest[5]);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static double distanceKm(LatLng from, double latitude, double longitude) {
		double dLat = Math.toRadians(latitude - from.latitude);
		double dLng = Math.toRadians(longitude - from.longitude) * Math.cos(Math.toRadians((latitude + from.latitude) / 2));
		return 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
	}
}
