/*
 * Receives the result of the router-binding request for MacBindFragment. Every code first hides
 * the progress dialog. what 0 then shows the request-failed text, what 1 shows the success text
 * and closes the hosting activity, and what 2 shows the text in obj.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class BindHandler extends Handler
{
  final MacBindFragment fragment;

  BindHandler(MacBindFragment paramMacBindFragment)
  {
    this.fragment = paramMacBindFragment;
  }

  public void handleMessage(Message paramMessage)
  {
    Log.i("saveRounter", paramMessage.obj == null ? "nothing" : (String)paramMessage.obj);
    switch (paramMessage.what)
    {
    case 0:
      this.fragment.dismissProgress();
      this.fragment.toast(this.fragment.getResources().getString(R.string.request_failed));
      break;
    case 1:
      this.fragment.dismissProgress();
      this.fragment.toast(this.fragment.getResources().getString(R.string.submit_succeed));
      this.fragment.getActivity().finish();
      break;
    case 2:
      this.fragment.dismissProgress();
      this.fragment.toast((String)paramMessage.obj);
    }
  }
}
