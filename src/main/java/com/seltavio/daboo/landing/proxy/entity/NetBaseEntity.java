/*
 * Has the same three-string shape as BaseEntity, except that the status field is named Code
 * instead of StatusCode. It has plain getters and setters and a Parcelable CREATOR from
 * BaseBean.Creator for this class.
 */
package com.seltavio.daboo.landing.proxy.entity;

import android.os.Parcelable;

import com.seltavio.daboo.landing.entity.BaseBean;

/**
 * 代理商接口的返回：Code 为 "200" 时成功，Data 为数据（对象或数组时为其 JSON 文本）
 */
public class NetBaseEntity extends BaseBean {
	public static final Parcelable.Creator<NetBaseEntity> CREATOR = new BaseBean.Creator<NetBaseEntity>(NetBaseEntity.class);
	private String Code;
	private String Data;
	private String Message;

	public String getCode() {
		return Code;
	}

	public String getData() {
		return Data;
	}

	public String getMessage() {
		return Message;
	}

	public void setCode(String code) {
		Code = code;
	}

	public void setData(String data) {
		Data = data;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
