package com.seltavio.daboo.landing.proxy.entity;

import android.os.Parcelable;

import com.seltavio.daboo.landing.entity.BaseBean;
import com.seltavio.daboo.landing.entity.Status;

/**
 * 返回：status.code 为 "1" 时成功，data 为数据（对象或数组时为其 JSON 文本）
 */
public class BjBaseEntity extends BaseBean {
	public static final Parcelable.Creator<BjBaseEntity> CREATOR = new BaseBean.Creator<BjBaseEntity>(BjBaseEntity.class);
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
