/*
 * Response holder with a Status and a list of FeedBackBean, the element type that FeedBackAdapter
 * displays.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 异常反馈列表
 */
public class BaseFeedBackBean extends BaseBean {
	public static final Parcelable.Creator<BaseFeedBackBean> CREATOR = new BaseBean.Creator<BaseFeedBackBean>(BaseFeedBackBean.class);
	private Status status;
	/**
	 * Stays null when the JSON carries no data entry.
	 */
	private List<FeedBackBean> data;

	public Status getStatus() {
		return status;
	}

	public List<FeedBackBean> getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setData(List<FeedBackBean> data) {
		this.data = data;
	}
}
