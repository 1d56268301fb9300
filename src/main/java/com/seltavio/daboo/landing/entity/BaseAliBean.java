/*
 * Response holder: a Status plus one AliData with the upload credentials, parcelled as JSON
 * through BaseBean.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

/**
 * 阿里云上传配置
 */
public class BaseAliBean extends BaseBean {
	public static final Parcelable.Creator<BaseAliBean> CREATOR = new BaseBean.Creator<BaseAliBean>(BaseAliBean.class);
	private Status status;
	/**
	 * Stays null when the reply carries no data entry.
	 */
	private AliData data;

	public Status getStatus() {
		return status;
	}

	public AliData getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setData(AliData data) {
		this.data = data;
	}
}
