/*
 * Holds one area's id and name as strings; BaseAreaBean carries a list of these.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

/**
 * 地区（省、市、区）
 */
public class AreaItem extends BaseBean {
	/**
	 * Parcelled as JSON through BaseBean; this CREATOR restores the text as an AreaItem.
	 */
	public static final Parcelable.Creator<AreaItem> CREATOR = new BaseBean.Creator<AreaItem>(AreaItem.class);
	private String LocationID;
	private String LocationName;

	public String getLocationID() {
		return LocationID;
	}

	public String getLocationName() {
		return LocationName;
	}

	public void setLocationID(String locationID) {
		LocationID = locationID;
	}

	public void setLocationName(String locationName) {
		LocationName = locationName;
	}
}
