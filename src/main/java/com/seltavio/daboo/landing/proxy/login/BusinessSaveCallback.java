/*
 * Handles the result of a BusinessEditFragment save request. Both outcomes first clear the
 * fragment's submitting flag and dismiss its loading dialog. On success the JSON body is parsed
 * into a SaveSuccessEntity: code "1" shows success, notifies other screens unless the fragment is
 * in agent mode, and closes the activity. Any other code shows the server's message, and codes
 * "-2" and "-3" also trigger the fragment's login-failure handling.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.content.Intent;

import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BusinessSaveCallback extends RequestCallBack<String>
{
  final BusinessEditFragment owner;

  BusinessSaveCallback(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }

  public void onFailure(HttpException paramHttpException, String paramString)
  {
    this.owner.setSubmitting(false);
    this.owner.dismissLoadingDialog();
    this.owner.toast(R.string.request_failed);
  }

  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    this.owner.setSubmitting(false);
    this.owner.dismissLoadingDialog();
    SaveSuccessEntity localSaveSuccessEntity = JsonParser.parseObject(paramResponseInfo.result, SaveSuccessEntity.class);
    if (localSaveSuccessEntity == null)
    {
      // An unparseable body takes the failure path, which clears the flag and dialog a second time
      // and shows the generic request-failed toast.
      onFailure(null, null);
      return;
    }
    String str = localSaveSuccessEntity.getStatus().getCode();
    if (str.equals("1"))
    {
      this.owner.toast(R.string.submit_succeed);
      // The refresh broadcast goes out only when the fragment is not in agent mode.
      if (!this.owner.isAgent)
        this.owner.getActivity().sendBroadcast(new Intent("com.seltavio.daboo.landing.refreshData"));
      this.owner.getActivity().finish();
      return;
    }
    this.owner.toast(localSaveSuccessEntity.getStatus().getMeassage());
    // These two codes come after the message toast, so the user sees the server's text before
    // loginFail runs.
    if ((str.equals("-2")) || (str.equals("-3")))
      this.owner.loginFail(this.owner.getActivity(), null);
  }
}
