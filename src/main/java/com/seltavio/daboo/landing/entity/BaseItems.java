/*
 * Response holder with a Status and a list of ItemEntity, restored from a Parcel through its JSON
 * text by BaseBean.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 商户类别
 */
public class BaseItems extends BaseBean {
	public static final Parcelable.Creator<BaseItems> CREATOR = new BaseBean.Creator<BaseItems>(BaseItems.class);
	private Status status;
	/**
	 * Stays null when the JSON has no data entry.
	 */
	private List<ItemEntity> data;

	public Status getStatus() {
		return status;
	}

	public List<ItemEntity> getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setData(List<ItemEntity> data) {
		this.data = data;
	}
}
