/*
 * Parcelable holder of a single access token string, built through the shared BaseBean creator and
 * filled through its setter.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

public class OauthToken extends BaseBean {
	public static final Parcelable.Creator<OauthToken> CREATOR = new BaseBean.Creator<OauthToken>(OauthToken.class);
	private String access_token;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
}
