/*
 * Holds a reply as three raw strings, StatusCode, Data and Message, with plain getters and setters
 * and a Parcelable CREATOR built by BaseBean.Creator. The class itself neither checks StatusCode
 * nor parses Data.
 */
package com.seltavio.daboo.landing.proxy.entity;

import android.os.Parcelable;

import com.seltavio.daboo.landing.entity.BaseBean;

/**
 * 代理商接口的返回：StatusCode 为 "200" 时成功，Data 为数据（对象或数组时为其 JSON 文本）
 */
public class BaseEntity extends BaseBean {
	public static final Parcelable.Creator<BaseEntity> CREATOR = new BaseBean.Creator<BaseEntity>(BaseEntity.class);
	private String StatusCode;
	private String Data;
	private String Message;

	public String getStatusCode() {
		return StatusCode;
	}

	public String getData() {
		return Data;
	}

	public String getMessage() {
		return Message;
	}

	public void setStatusCode(String statusCode) {
		StatusCode = statusCode;
	}

	public void setData(String data) {
		Data = data;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
