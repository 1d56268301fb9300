/*
 * Receives login results for LoginFragment and branches on msg.what. 0 is a network failure, 1 is
 * success, where arg1 0 carries user JSON and arg1 1 carries a token, and 2 is a server message in
 * msg.obj. It returns at once when the fragment has no activity, since every branch uses it.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.NMainActivity;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.OauthToken;

class LoginHandler extends Handler {
	final LoginFragment fragment;
	
	LoginHandler(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i("userLogin", msg.obj == null ? "nothing" : "received");
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			// The failure branch closes the dialog and shows a generic network error.
			fragment.dismissLoading();
			fragment.toast(fragment.getActivity().getResources().getString(R.string.net_error));
			int code = msg.arg1;
			break;
		case 1:
			if (msg.arg1 == 0) {
				// login
				fragment.handleLoginResult(msg);
			} else if (msg.arg1 == 1) {
				// The token branch is where the loading dialog closes after a successful login.
				fragment.dismissLoading();
				OauthToken oToken = JsonParser.parseObject(
						(String) msg.obj, OauthToken.class);
				SharedPreferences.Editor local = fragment.application
						.getPreferences().edit();
				// The value is stored with the "bearer " prefix already added.
				local.putString("Authorization", "bearer " + oToken.getAccess_token());
				local.commit();
				fragment.toast(R.string.login_success);
				Intent actIntent = new Intent(fragment.getActivity(),
						NMainActivity.class);
				fragment.startActivity(actIntent);
				// The login activity finishes after NMainActivity starts, so Back does not return
				// to login.
				fragment.getActivity().finish();
			}
			break;
		case 2:
			fragment.dismissLoading();
			fragment.toast((String) msg.obj);
			break;
		}
	}
}
