/*
 * Paged list of businesses: a Status, a total count as text, and BusinessList rows holding id,
 * name, address, distance, creation time and status name, all as strings.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 商户列表
 */
public class Business extends BaseBean {
	public static final Parcelable.Creator<Business> CREATOR = new BaseBean.Creator<Business>(Business.class);
	private Status status;
	/**
	 * Kept as a String; convert it before comparing it with the number of rows loaded.
	 */
	private String TotalCount;
	/**
	 * Stays null when the JSON has no data entry, so check it before counting rows.
	 */
	private List<BusinessList> data;

	public Status getStatus() {
		return status;
	}

	public String getTotalCount() {
		return TotalCount;
	}

	public List<BusinessList> getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}

	public void setData(List<BusinessList> data) {
		this.data = data;
	}

	/**
	 * 列表中的一个商户
	 */
	public static class BusinessList extends BaseBean {
		/**
		 * BusinessList declares its own CREATOR so that one row can be parcelled on its own as its
		 * JSON text.
		 */
		public static final Parcelable.Creator<BusinessList> CREATOR = new BaseBean.Creator<BusinessList>(BusinessList.class);
		private String BusinessID;
		private String BusinessName;
		private String Address;
		/**
		 * Distance stays text as parsed; no unit or number format is applied here.
		 */
		private String Distance;
		/**
		 * CreateTime is also plain text and is not parsed into a date here.
		 */
		private String CreateTime;
		private String StatusName;

		public String getBusinessID() {
			return BusinessID;
		}

		public String getBusinessName() {
			return BusinessName;
		}

		public String getAddress() {
			return Address;
		}

		public String getDistance() {
			return Distance;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public String getStatusName() {
			return StatusName;
		}

		public void setBusinessID(String businessID) {
			BusinessID = businessID;
		}

		public void setBusinessName(String businessName) {
			BusinessName = businessName;
		}

		public void setAddress(String address) {
			Address = address;
		}

		public void setDistance(String distance) {
			Distance = distance;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public void setStatusName(String statusName) {
			StatusName = statusName;
		}
	}
}
