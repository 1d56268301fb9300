/*
 * Receives the reply to the Weixin save request started by WeixinEditFragment and closes its
 * loading dialog in both outcomes. A failed request shows a bind-failed message. A reply whose
 * code is "200" counts as saved: it confirms, hides the keyboard from the name field and calls the
 * fragment's save listener, while any other code shows the server's message.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import android.util.Log;

import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.WeiXinBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WeixinSaveCallback extends RequestCallBack<String> {
    final WeixinEditFragment fragment;

    WeixinSaveCallback(WeixinEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.fragment.dismissDialog();
        this.fragment.toast(this.fragment.getActivity().getResources().getString(R.string.weixin_bind_failed));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.dismissDialog();
        WeiXinBean result = JsonParser.parseObject(responseInfo.result, WeiXinBean.class);
        Log.i("saveWeixinData", responseInfo.result);
        if (result.getCode().equals("200")) {
            this.fragment.toast("保存成功");
            this.fragment.hideKeyboard(this.fragment.nameEdit);
            this.fragment.saveListener.onSaved();
        } else {
            this.fragment.toast(result.getMessage());
        }
    }
}
