package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

public class User extends BaseBean {
	public static final Parcelable.Creator<User> CREATOR = new BaseBean$Creator<User>(User.class);
	public static final String LOGIN_FAIL = "-1";
	public static final String LOGIN_SUCCESS = "1";
	
	private User$UserInfo data;
	private Status status;

	public User$UserInfo getData() {
		return this.data;
	}

	public Status getStatus() {
		return this.status;
	}

	public void setData(User$UserInfo data) {
		this.data = data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
