/*
 * Reports, from an HTTP reply, whether a mobile number entered in the business form is free, using
 * the owner's status text. Both outcomes hide the progress bar. Code 1 marks the number available,
 * -2 or -3 calls loginFail and shows the server message, and any other code marks it registered.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.view.View;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.BusinessDetailBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BusinessDetailCallback extends RequestCallBack<String>
{
  final BusinessEditFragment owner;

  BusinessDetailCallback(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }

  public void onFailure(HttpException paramHttpException, String paramString)
  {
    this.owner.progressBar.setVisibility(View.GONE);
    this.owner.toast(R.string.get_data_failed);
  }

  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    this.owner.progressBar.setVisibility(View.GONE);
    // Re-enabled before parsing, so the field is usable again whichever branch follows.
    this.owner.mobileEdit.setEnabled(true);
    BusinessDetailBean localBusinessDetailBean = JsonParser.parseObject(paramResponseInfo.result, BusinessDetailBean.class);
    if (localBusinessDetailBean == null)
    {
      // An unparsable body takes the failure path, so the user sees the same get-data-failed
      // message; the null arguments are not read by onFailure.
      onFailure(null, null);
      return;
    }
    if (("-2".equals(localBusinessDetailBean.getStatus().getCode())) || ("-3".equals(localBusinessDetailBean.getStatus().getCode())))
    {
      this.owner.loginFail(this.owner.getActivity(), null);
      this.owner.toast(localBusinessDetailBean.getStatus().getMeassage());
      return;
    }
    if ("1".equals(localBusinessDetailBean.getStatus().getCode()))
    {
      this.owner.setStatusText(this.owner.getResources().getString(R.string.mobile_available), true);
      return;
    }
    this.owner.setStatusText(this.owner.getResources().getString(R.string.mobile_registered), false);
  }
}
