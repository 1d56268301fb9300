/*
 * Runs LoginFragment's login in stages, chosen by arg1 when what is 1. Stage 0 passes the message
 * to handleLoginResult. Stage 1 parses an OAuth token, stores it as a bearer Authorization value
 * and requests the user's details. Stage 2 stores the detail response and opens the main screen.
 * what 0 reports a failure only when arg1 is 0, and what 2 shows obj as an error text; both
 * dismiss the loading dialog.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.OauthToken;

class LoginHandler extends Handler
{
  final LoginFragment fragment;

  LoginHandler(LoginFragment paramLoginFragment)
  {
    this.fragment = paramLoginFragment;
  }

  public void handleMessage(Message paramMessage)
  {
    // Responses may carry an access token, so only the message codes are logged
    Log.i("proxyLogin", paramMessage.obj == null ? "nothing" : "what=" + paramMessage.what + ", arg1=" + paramMessage.arg1);
    switch (paramMessage.what)
    {
    case 0:
      this.fragment.dismissLoadingDialog();
      if (paramMessage.arg1 == 0)
        this.fragment.toast(this.fragment.application.getResources().getString(R.string.request_failed));
      break;
    case 1:
      if (paramMessage.arg1 == 0)
      {
        this.fragment.handleLoginResult(paramMessage);
      }else if (paramMessage.arg1 == 1) {
        // The stored value has the form "bearer <token>". commit writes it synchronously, so it is
        // saved before the detail request is issued.
        OauthToken localOauthToken = JsonParser.parseObject((String)paramMessage.obj, OauthToken.class);
        SharedPreferences.Editor localEditor = this.fragment.application.getSessionPrefs().edit();
        localEditor.putString("Authorization", "bearer " + localOauthToken.getAccess_token());
        localEditor.commit();
        ApiClient.requestUserDetail(this.fragment.handler, this.fragment.application.getUserInfo().getAgentID(), "");
      } else if (paramMessage.arg1 == 2) {
        this.fragment.dismissLoadingDialog();
        SharedPreferences.Editor localEditor = this.fragment.application.getSessionPrefs().edit();
        localEditor.putString("", (String)paramMessage.obj);
        localEditor.commit();
        // The loading dialog stays up through stages 0 and 1 and is closed only here or on
        // failure.
        this.fragment.goToMain();
        this.fragment.toast(R.string.proxy_login_success);
      }
      break;
    case 2:
      this.fragment.dismissLoadingDialog();
      this.fragment.toast((String)paramMessage.obj);
    }
  }
}
