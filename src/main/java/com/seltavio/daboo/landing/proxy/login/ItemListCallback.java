/*
 * Handles the reply for the category list. Code 1 passes the parsed items to showItemPicker, codes
 * -2 and -3 call loginFail and show the server message, and any other code only shows the message.
 * A network failure shows the get-data-failed text.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.BaseItems;
import com.seltavio.daboo.landing.entity.ItemEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class ItemListCallback extends RequestCallBack<String>
{
  final BusinessEditFragment owner;

  ItemListCallback(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }

  public void onFailure(HttpException paramHttpException, String paramString)
  {
    this.owner.toast(R.string.get_data_failed);
  }

  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    BaseItems localBaseItems = JsonParser.parseObject(paramResponseInfo.result, BaseItems.class);
    String str = localBaseItems.getStatus().getCode();
    if (str.equals("1"))
    {
      List<ItemEntity> localList = localBaseItems.getData();
      this.owner.showItemPicker(localList);
      return;
    }
    // Any code other than 1, -2 or -3 stops here; for example, code -1 just shows the server's
    // message.
    if ((!str.equals("-2")) && (!str.equals("-3")))
    {
      this.owner.toast(localBaseItems.getStatus().getMeassage());
      return;
    }
    this.owner.loginFail(this.owner.getActivity(), null);
    this.owner.toast(localBaseItems.getStatus().getMeassage());
  }
}
