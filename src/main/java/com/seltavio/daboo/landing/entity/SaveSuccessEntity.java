/*
 * Parcelable result of a save call that pairs the response Status with the returned data held as
 * one string; any structure inside that data stays unparsed here.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

/**
 * 保存结果：data 为服务器返回的数据（对象或数组时为其 JSON 文本）
 */
public class SaveSuccessEntity extends BaseBean {
	public static final Parcelable.Creator<SaveSuccessEntity> CREATOR = new BaseBean.Creator<SaveSuccessEntity>(SaveSuccessEntity.class);
	private Status status;
	private String data;

	public Status getStatus() {
		return status;
	}

	public String getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setData(String data) {
		this.data = data;
	}
}
