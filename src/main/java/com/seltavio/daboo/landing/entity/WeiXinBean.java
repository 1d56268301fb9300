/*
 * Parcelable response holder with a bind URL, a code, a message and a request id. It also nests a
 * WeiXinDetail for the account details. Only the nested object holds structured data; the rest are
 * plain strings.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

public class WeiXinBean extends BaseBean {
	public static final Parcelable.Creator<WeiXinBean> CREATOR = new BaseBean.Creator<WeiXinBean>(WeiXinBean.class);
	private String BindUrl;
	private String Code;
	private String Message;
	private String RequestId;
	/**
	 * Null unless set. Callers must check it before reading the detail's fields.
	 */
	private WeiXinDetail WeixinInfo;

	public String getBindUrl() {
		return this.BindUrl;
	}

	public String getCode() {
		return this.Code;
	}

	public String getMessage() {
		return this.Message;
	}

	public String getRequestId() {
		return this.RequestId;
	}

	public WeiXinDetail getWeixinInfo() {
		return this.WeixinInfo;
	}

	public void setBindUrl(String bindUrl) {
		this.BindUrl = bindUrl;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

	public void setRequestId(String requestId) {
		this.RequestId = requestId;
	}

	public void setWeixinInfo(WeiXinDetail weixinInfo) {
		this.WeixinInfo = weixinInfo;
	}
}
