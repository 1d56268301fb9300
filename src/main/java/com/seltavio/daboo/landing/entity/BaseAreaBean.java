/*
 * Response holder with a Status, a total count and a list of AreaItem, parcelled as JSON.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 下级地区列表
 */
public class BaseAreaBean extends BaseBean {
	public static final Parcelable.Creator<BaseAreaBean> CREATOR = new BaseBean.Creator<BaseAreaBean>(BaseAreaBean.class);
	private Status status;
	/**
	 * The total count is a String; convert it before comparing it with a list size.
	 */
	private String TotalCount;
	private List<AreaItem> data;

	public Status getStatus() {
		return status;
	}

	public String getTotalCount() {
		return TotalCount;
	}

	public List<AreaItem> getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}

	/**
	 * The list is stored as given, not copied.
	 */
	public void setData(List<AreaItem> data) {
		this.data = data;
	}
}
