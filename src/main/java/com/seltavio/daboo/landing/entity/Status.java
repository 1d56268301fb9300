/*
 * Parcelable status block with a code and message text, carried inside User. It keeps meassage and
 * message as two separate fields.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

public class Status extends BaseBean {
	public static final Parcelable.Creator<Status> CREATOR = new BaseBean.Creator<Status>(Status.class);
	private String code;
	/**
	 * Independent of message: setting one leaves the other unchanged, so readers must pick the
	 * matching getter.
	 */
	private String meassage;
	private String message;

	public String getCode() {
		return this.code;
	}

	public String getMeassage() {
		return this.meassage;
	}

	public String getMessage() {
		return this.message;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMeassage(String meassage) {
		this.meassage = meassage;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
