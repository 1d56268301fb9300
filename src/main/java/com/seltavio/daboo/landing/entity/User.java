/*
 * Parcelable login result that pairs a Status with a UserInfo payload, and defines the string
 * codes "-1" and "1" for failure and success. UserInfo repeats most of Salesman's employee fields,
 * adds City, and lacks the deletion, dimission, disable and location-name flags. Its getters
 * return stored values unchanged, except getEmail, which maps null to an empty string.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class User extends BaseBean {
	public static final Parcelable.Creator<User> CREATOR = new BaseBean.Creator<User>(User.class);
	/**
	 * These are strings, not ints, so a comparison against a status code must use equals:
	 * "1".equals(code), not ==.
	 */
	public static final String LOGIN_FAIL = "-1";
	public static final String LOGIN_SUCCESS = "1";
	
	/**
	 * Either part may be null if the source lacks it, so callers check before reading nested
	 * fields.
	 */
	private UserInfo data;
	private Status status;

	public UserInfo getData() {
		return this.data;
	}

	public Status getStatus() {
		return this.status;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Each nested bean declares its own CREATOR because Android looks up that field on the
	 * concrete class being unparcelled.
	 */
	public static class UserInfo extends BaseBean {
		public static final Parcelable.Creator<UserInfo> CREATOR = new BaseBean.Creator<UserInfo>(UserInfo.class);
		private String City;
		private String AgentID;
		@JSONField(name="CreateTime")
		private String createTime;
		@JSONField(name="Email")
		private String email;
		@JSONField(name="EmpAddress")
		private String empAddress;
		@JSONField(name="EmpID")
		private String empID;
		@JSONField(name="EmpLevel")
		private String empLevel;
		@JSONField(name="EmpName")
		private String empName;
		private String LocationID;
		@JSONField(name="MobilePhone")
		private String mobilePhone;
		@JSONField(name="ParentID")
		private String parentID;
		@JSONField(name="Type")
		private String type;
		/**
		 * Unlike in Salesman, authCode has no JSONField annotation here, so its name comes from
		 * getAuthCode and setAuthCode.
		 */
		private String authCode;
		

		public String getAgentID() {
			return this.AgentID;
		}

		public String getAuthCode() {
			return this.authCode;
		}

		public String getCity() {
			return this.City;
		}

		public String getCreateTime() {
			return this.createTime;
		}

		/**
		 * The only getter with a fallback: a missing email gives "", while getEmpName, for
		 * example, returns null.
		 */
		public String getEmail() {
			return this.email == null?"":this.email;
		}

		public String getEmpAddress() {
			return this.empAddress;
		}

		public String getEmpID() {
			return this.empID;
		}

		public String getEmpLevel() {
			return this.empLevel;
		}

		public String getEmpName() {
			return this.empName;
		}

		public String getLocationID() {
			return this.LocationID;
		}

		public String getMobilePhone() {
			return this.mobilePhone;
		}

		public String getParentID() {
			return this.parentID;
		}

		public String getType() {
			return this.type;
		}

		public void setAgentID(String agentID) {
			this.AgentID = agentID;
		}

		public void setAuthCode(String authCode) {
			this.authCode = authCode;
		}

		public void setCity(String city) {
			this.City = city;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setEmpAddress(String empAddress) {
			this.empAddress = empAddress;
		}

		public void setEmpID(String empID) {
			this.empID = empID;
		}

		public void setEmpLevel(String empLevel) {
			this.empLevel = empLevel;
		}

		public void setEmpName(String empName) {
			this.empName = empName;
		}

		public void setLocationID(String locationID) {
			this.LocationID = locationID;
		}

		public void setMobilePhone(String mobilePhone) {
			this.mobilePhone = mobilePhone;
		}

		public void setParentID(String parentID) {
			this.parentID = parentID;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
