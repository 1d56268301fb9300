/*
 * Flat Parcelable holder of twelve account-configuration strings: ids, name and number, QR and
 * server URLs, and the key, secret and token values. Every field, including Created and Status, is
 * a String stored and returned as given, with no parsing or checking. Each getter returns the raw
 * value and each setter overwrites it, so a missing value stays null.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

public class WeiXinDetail extends BaseBean {
	public static final Parcelable.Creator<WeiXinDetail> CREATOR = new BaseBean.Creator<WeiXinDetail>(WeiXinDetail.class);
	private String AppID;
	private String AppSecret;
	private String BID;
	private String Created;
	/**
	 * Kept exactly as received. Nothing here decodes or checks the key, so its format is up to the
	 * code that consumes it.
	 */
	private String EncodingAESKey;
	private String ID;
	private String QrUrl;
	private String ServerURL;
	/**
	 * A String field, not the Status class from this package. Inside this class the name Status
	 * refers to the field.
	 */
	private String Status;
	/**
	 * Belongs to this account record only and is separate from the login token that Session stores
	 * in preferences.
	 */
	private String Token;
	private String WeixinName;
	private String WeixinNum;

	public String getAppID() {
		return this.AppID;
	}

	public String getAppSecret() {
		return this.AppSecret;
	}

	public String getBID() {
		return this.BID;
	}

	public String getCreated() {
		return this.Created;
	}

	public String getEncodingAESKey() {
		return this.EncodingAESKey;
	}

	public String getID() {
		return this.ID;
	}

	public String getQrUrl() {
		return this.QrUrl;
	}

	public String getServerURL() {
		return this.ServerURL;
	}

	public String getStatus() {
		return this.Status;
	}

	public String getToken() {
		return this.Token;
	}

	public String getWeixinName() {
		return this.WeixinName;
	}

	public String getWeixinNum() {
		return this.WeixinNum;
	}

	public void setAppID(String appID) {
		this.AppID = appID;
	}

	public void setAppSecret(String appSecret) {
		this.AppSecret = appSecret;
	}

	public void setBID(String bid) {
		this.BID = bid;
	}

	public void setCreated(String created) {
		this.Created = created;
	}

	public void setEncodingAESKey(String encodingAESKey) {
		this.EncodingAESKey = encodingAESKey;
	}

	public void setID(String id) {
		this.ID = id;
	}

	public void setQrUrl(String qrUrl) {
		this.QrUrl = qrUrl;
	}

	public void setServerURL(String serverURL) {
		this.ServerURL = serverURL;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public void setToken(String token) {
		this.Token = token;
	}

	public void setWeixinName(String weixinName) {
		this.WeixinName = weixinName;
	}

	public void setWeixinNum(String weixinNum) {
		this.WeixinNum = weixinNum;
	}
}
