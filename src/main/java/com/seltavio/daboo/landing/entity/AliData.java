/*
 * Bean of three strings that fastjson fills through its setters. It is parcelled as its JSON text
 * through BaseBean.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

/**
 * accessid 和 accesskey 用于签名，key 为上传文件的名称
 */
public class AliData extends BaseBean {
	/**
	 * CREATOR must name this class so that a parcel parses back into AliData and not into some
	 * other type.
	 */
	public static final Parcelable.Creator<AliData> CREATOR = new BaseBean.Creator<AliData>(AliData.class);
	private String accesskey;
	private String accessid;
	private String key;

	public String getAccesskey() {
		return accesskey;
	}

	public String getAccessid() {
		return accessid;
	}

	public String getKey() {
		return key;
	}

	public void setAccesskey(String accesskey) {
		this.accesskey = accesskey;
	}

	public void setAccessid(String accessid) {
		this.accessid = accessid;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
