/*
 * HTTP callback for the Session's device-data request. A failure shows the request-failed toast
 * through the owning Session's context, and a success changes nothing.
 */
package com.seltavio.daboo.landing.entity;

import com.seltavio.daboo.landing.R;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SessionDeviceCallback extends RequestCallBack<String> {
	final Session owner;

	SessionDeviceCallback(Session owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		Toast.makeText(this.owner.mContxt, R.string.request_failed, 500).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
	}
}
