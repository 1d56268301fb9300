/*
 * Plain bean with Id and Content getters and setters; CREATOR is a BaseBean.Creator built for this
 * class, so instances can be read back from a Parcel.
 */
package com.seltavio.daboo.landing.proxy.entity;

import android.os.Parcelable;

import com.seltavio.daboo.landing.entity.BaseBean;

/**
 * 银行或地区：Id 和显示名称 Content
 */
public class BankCard extends BaseBean {
	public static final Parcelable.Creator<BankCard> CREATOR = new BaseBean.Creator<BankCard>(BankCard.class);
	private String Id;
	private String Content;

	public String getId() {
		return Id;
	}

	public String getContent() {
		return Content;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setContent(String content) {
		Content = content;
	}
}
