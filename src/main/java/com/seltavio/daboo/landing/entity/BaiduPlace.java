package com.seltavio.daboo.landing.entity;

import com.seltavio.daboo.landing.common.GlobalContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Baidu place search, sent through the app's own HttpClient (GlobalContext.getHttpClient()). The
 * answer's "results" array becomes Places (Places.create); any failure gives null.
 */
public class BaiduPlace {
	private static final String PLACE_SEARCH_URL = "http://api.map.baidu.com/place/v2/search";
	private static final String PLACE_SEARCH_KEY = "YOUR_BAIDU_AK";

	/**
	 * The query string name1=value1&name2=value2..., values URL-encoded.
	 */
	public static String getPlaceByCity(String[] names, String[] values) {
		StringBuilder query = new StringBuilder();
		try {
			for (int i = 0; i < names.length; i++) {
				if (i > 0) {
					query.append('&');
				}
				query.append(names[i]).append('=').append(URLEncoder.encode(values[i], "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query.toString();
	}

	/**
	 * Sends the place search built by getPlaceByCity.
	 */
	public static List<Places> getPlaceByCityJson(GlobalContext context, String query) {
		try {
			HttpGet request = new HttpGet(PLACE_SEARCH_URL + "?" + query + "&ak=" + PLACE_SEARCH_KEY);
			HttpResponse response = context.getHttpClient().execute(request);
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			JSONArray results = new JSONObject(body).getJSONArray("results");
			List<Places> places = new ArrayList<Places>();
			for (int i = 0; i < results.length(); i++) {
				places.add(Places.create(results.getJSONObject(i)));
			}
			return places;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Places around latitude,longitude within radius metres matching any of the names in
	 * searchTypes, page pageIndex (from 0). BaiduMapActivity's first search runs before it has read
	 * its name arrays: null searchTypes asks for no names.
	 */
	public static List<Places> getBaiduPlaceJson(GlobalContext context, String latitude, String longitude,
			String[] searchTypes, String pageIndex, int radius) {
		StringBuilder keywords = new StringBuilder();
		for (int i = 0; searchTypes != null && i < searchTypes.length; i++) {
			keywords.append(i > 0 ? "$" : "").append(searchTypes[i]);
		}
		String query = getPlaceByCity(new String[] { "output", "query", "location", "radius", "page_num" },
				new String[] { "json", keywords.toString(), latitude + "," + longitude, String.valueOf(radius), pageIndex });
		return getPlaceByCityJson(context, query);
	}
}
