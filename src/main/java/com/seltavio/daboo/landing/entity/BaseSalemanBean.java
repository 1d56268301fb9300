/*
 * Response holder with a Status, a total count as text and a list of Salesman, the element type
 * that SalesmanChoiceAdapter lists.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 业务员列表
 */
public class BaseSalemanBean extends BaseBean {
	public static final Parcelable.Creator<BaseSalemanBean> CREATOR = new BaseBean.Creator<BaseSalemanBean>(BaseSalemanBean.class);
	private Status status;
	/**
	 * TotalCount is a String; parse it before using it as a number.
	 */
	private String TotalCount;
	/**
	 * Stays null when the JSON has no data entry.
	 */
	private List<Salesman> data;

	public Status getStatus() {
		return status;
	}

	public String getTotalCount() {
		return TotalCount;
	}

	public List<Salesman> getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}

	public void setData(List<Salesman> data) {
		this.data = data;
	}
}
