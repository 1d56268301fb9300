/*
 * Handles a Session's login reply. The body is parsed into a User. Status code "1" stores the
 * user, credentials and auth code on the shared Session.session and in its preferences, refreshes
 * location with that code, marks the session logged in, then starts the login/logout listener and
 * pushes device data. Any other code clears the stored login flag, toasts the server message and
 * opens the validation screen.
 */
package com.seltavio.daboo.landing.entity;

import com.seltavio.daboo.landing.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.seltavio.daboo.landing.activity.UserValidationActivity;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SessionLoginCallback extends RequestCallBack<String> {
	final Session owner;

	SessionLoginCallback(Session owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		Toast.makeText(this.owner.mContxt, R.string.request_failed, 500).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		User user = JsonParser.parseObject(info.result, User.class);
		// An unparseable body goes through onFailure with null arguments, which only shows the
		// failed toast and skips the status log below.
		if (user == null) {
			onFailure(null, null);
			return;
		}
		if("1".equals(user.getStatus().getCode())) {
			Session.session.setUser(user);
			Session.session.setUserName(this.owner.userName);
			Session.session.setPassWord(this.owner.passWord);
			Session.session.setToken(user.getData().getAuthCode());
			((GlobalContext)this.owner.mContxt.getApplicationContext()).refreshLocation(user.getData().getAuthCode());
			
			// The editor uses commit, which writes synchronously, so the flag, credentials and
			// token are stored before isLogin is set and the follow-up calls run.
			SharedPreferences.Editor editor = Session.session.sp.edit();
			editor.putBoolean("sessionIsLogin", true);
			editor.putString("sessionUserName", this.owner.userName);
			editor.putString("sessionPassword", this.owner.passWord);
			editor.putString("token", user.getData().getAuthCode());
			editor.commit();
			Session.session.isLogin = true;
			// These two calls run only after the session is marked logged in.
			this.owner.startLoginToLoginOutListener(true);
			this.owner.updateDeviceData();
		} else {
			Session.session.isLogin = false;
			SharedPreferences.Editor editor = this.owner.sp.edit();
			editor.putBoolean("sessionIsLogin", false);
			editor.commit();
			Toast.makeText(this.owner.mContxt, user.getStatus().getMeassage(), 500).show();
			// The constructor's context, not the Session's, starts the validation screen;
			// FLAG_ACTIVITY_NEW_TASK lets an activity start from a context that is not itself an
			// activity.
			Intent in = new Intent(this.context,UserValidationActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			this.context.startActivity(in);
		}

		// the response carries the auth token, so only the status is logged
		Log.i("login", "status: " + user.getStatus().getCode());
	}


    private final Context context;
}
