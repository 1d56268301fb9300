/*
 * Response holder that pairs a Status with a list of LocationInfo, each carrying only a location
 * id as a string.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 按城市名查询的地区
 */
public class AreaSearchBean extends BaseBean {
	public static final Parcelable.Creator<AreaSearchBean> CREATOR = new BaseBean.Creator<AreaSearchBean>(AreaSearchBean.class);
	private Status status;
	/**
	 * Stays null when the parsed JSON has no data entry, so check it before iterating.
	 */
	private List<LocationInfo> data;

	public Status getStatus() {
		return status;
	}

	public List<LocationInfo> getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setData(List<LocationInfo> data) {
		this.data = data;
	}

	public static class LocationInfo extends BaseBean {
		/**
		 * Lets a single LocationInfo be parcelled on its own, as JSON like its parent.
		 */
		public static final Parcelable.Creator<LocationInfo> CREATOR = new BaseBean.Creator<LocationInfo>(LocationInfo.class);
		private String LocationID;

		public String getLocationID() {
			return LocationID;
		}

		public void setLocationID(String locationID) {
			LocationID = locationID;
		}
	}
}
