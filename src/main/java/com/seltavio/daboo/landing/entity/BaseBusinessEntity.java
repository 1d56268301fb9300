/*
 * Response holder with a Status and a list of BusinessEntity, parcelled as its JSON text through
 * BaseBean.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 商户列表（移交、离职）
 */
public class BaseBusinessEntity extends BaseBean {
	public static final Parcelable.Creator<BaseBusinessEntity> CREATOR = new BaseBean.Creator<BaseBusinessEntity>(BaseBusinessEntity.class);
	private Status status;
	/**
	 * Stays null when the JSON has no data entry.
	 */
	private List<BusinessEntity> data;

	public Status getStatus() {
		return status;
	}

	public List<BusinessEntity> getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setData(List<BusinessEntity> data) {
		this.data = data;
	}
}
