/*
 * Stand-in for the Baidu place-to-address answer
 * (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Only province, city and district here; Baidu's class also has street and streetNumber.
 */
public class ReverseGeoCodeResult extends SearchResult {
	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
	}

	private String address;
	private final AddressComponent addressDetail = new AddressComponent();

	ReverseGeoCodeResult(ERRORNO error, String province, String city, String district, String address) {
		this.error = error;
		this.address = address;
		addressDetail.province = province;
		addressDetail.city = city;
		addressDetail.district = district;
	}

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}
}
