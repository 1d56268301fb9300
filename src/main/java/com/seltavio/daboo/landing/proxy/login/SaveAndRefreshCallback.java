/*
 * Handles the reply to submitting the business form. Both outcomes clear the owner's accumulated
 * imageUrls, so a retry starts from an empty list, and close the loading dialog. Code 1 shows
 * success, sends a refresh broadcast unless the owner is in agent mode, and finishes the activity.
 * Other codes show the server message, and -2 or -3 also call loginFail.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.content.Intent;

import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SaveAndRefreshCallback extends RequestCallBack<String>
{
  final BusinessEditFragment owner;

  SaveAndRefreshCallback(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }

  public void onFailure(HttpException paramHttpException, String paramString)
  {
    this.owner.toast(R.string.network_request_error);
    this.owner.dismissLoadingDialog();
    this.owner.imageUrls.delete(0, this.owner.imageUrls.length());
  }

  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    this.owner.imageUrls.delete(0, this.owner.imageUrls.length());
    this.owner.dismissLoadingDialog();
    SaveSuccessEntity localSaveSuccessEntity = JsonParser.parseObject(paramResponseInfo.result, SaveSuccessEntity.class);
    String str = localSaveSuccessEntity.getStatus().getCode();
    if (localSaveSuccessEntity.getStatus().getCode().equals("1"))
    {
      this.owner.toast(R.string.submit_succeed);
      if (!this.owner.isAgent)
      {
        // A new entry broadcasts refreshData and an edit broadcasts refreshBusinessDetail. Agent
        // mode sends neither but still finishes the activity.
        if (!this.owner.isEdit)
          this.owner.getActivity().sendBroadcast(new Intent("com.seltavio.daboo.landing.refreshData"));
        else
          this.owner.getActivity().sendBroadcast(new Intent("com.seltavio.daboo.landing.refreshBusinessDetail"));
      }
      this.owner.getActivity().finish();
      return;
    }
    this.owner.toast(localSaveSuccessEntity.getStatus().getMeassage());
    if ((str.equals("-2")) || (str.equals("-3")))
      this.owner.loginFail(this.owner.getActivity(), null);
  }
}
