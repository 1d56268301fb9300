/*
 * Stand-in for the Baidu location fix (com.baidu.location.BDLocation), made by LocationClient from
 * the stub.location.* settings.
 */
package com.baidu.location;

public class BDLocation {
	/** No fix could be had (no network, no setting). */
	public static final int TypeNetWorkException = 63;
	/** A fix. */
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final String province;
	private final String city;
	private final String district;
	private final String address;

	BDLocation(int locType, double latitude, double longitude, String province, String city,
			String district, String address) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean hasAddr() {
		return province != null || city != null || district != null || address != null;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return address;
	}
}
