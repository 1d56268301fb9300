/*
 * Parcelable status holder with Code, Message and RequestId strings. Its fields are capitalised,
 * unlike Status, which has lower-case fields and no RequestId.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

public class StatusBean extends BaseBean {
	public static final Parcelable.Creator<StatusBean> CREATOR = new BaseBean.Creator<StatusBean>(StatusBean.class);
	/**
	 * The capitalised field names differ from the getter names, so any name-based JSON binding
	 * follows getCode and setCode.
	 */
	private String Code;
	private String Message;
	private String RequestId;

	public String getCode() {
		return this.Code;
	}

	public String getMessage() {
		return this.Message;
	}

	public String getRequestId() {
		return this.RequestId;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

	public void setRequestId(String requestId) {
		this.RequestId = requestId;
	}
}
