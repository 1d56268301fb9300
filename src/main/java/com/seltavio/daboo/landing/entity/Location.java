/*
 * Parcelable latitude and longitude kept as text. It is made empty, from two strings, or from a
 * JSON object by create, and values are never parsed as numbers, so they stay exactly as received.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 经纬度（文本）
 */
public class Location extends BaseBean {
	public static final Parcelable.Creator<Location> CREATOR = new BaseBean.Creator<Location>(Location.class);

	/**
	 * Reads the "lat" and "lng" keys of a place's location object.
	 */
	public static Location create(JSONObject jsonObject) {
		// optString returns a default instead of throwing when a key is absent, so a JSON object
		// with a missing coordinate still yields a Location.
		return new Location(jsonObject.optString("lat"), jsonObject.optString("lng"));
	}

	private String latitude;
	private String longitude;

	public Location() {
	}

	public Location(String latitude, String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
