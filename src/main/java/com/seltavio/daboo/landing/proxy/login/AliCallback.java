/*
 * Handles the HTTP reply that carries upload credentials for one file. A parsed reply with a
 * usable status configures the owner's storage client and starts the upload under the key the
 * server returned. A network failure, an unparsable body or status code -1 or -2 closes the
 * loading dialog and shows a message instead, and no upload starts.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.AliData;
import com.seltavio.daboo.landing.entity.BaseAliBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AliCallback extends RequestCallBack<String>
{
  /**
   * Identifier of the file to upload, set at construction and passed unchanged as the first
   * argument of uploadFile.
   */
  private final String key;
  final BusinessEditFragment owner;

  AliCallback(BusinessEditFragment paramBusinessEditFragment, String paramString)
  {
    this.owner = paramBusinessEditFragment;
    this.key = paramString;
  }

  public void onFailure(HttpException paramHttpException, String paramString)
  {
    this.owner.dismissLoadingDialog();
    this.owner.toast(paramString);
  }

  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    BaseAliBean localBaseAliBean = JsonParser.parseObject(paramResponseInfo.result, BaseAliBean.class);
    if (localBaseAliBean == null)
    {
      this.owner.dismissLoadingDialog();
      this.owner.toast(R.string.get_data_failed);
      return;
    }
    if (localBaseAliBean.getStatus().getCode().equals("-1"))
    {
      this.owner.dismissLoadingDialog();
      this.owner.toast(localBaseAliBean.getStatus().getMeassage());
      return;
    }
    if (localBaseAliBean.getStatus().getCode().equals("-2"))
    {
      this.owner.dismissLoadingDialog();
      this.owner.toast(localBaseAliBean.getStatus().getMeassage());
      return;
    }
    // Any code other than -1 or -2 counts as success. The reply's access values go to configureOss
    // before uploadFile runs, and the server-given key is the second argument of uploadFile.
    AliData localAliData = localBaseAliBean.getData();
    this.owner.configureOss(localAliData.getAccesskey(), localAliData.getAccessid());
    this.owner.uploadFile(this.key, localAliData.getKey());
  }
}
