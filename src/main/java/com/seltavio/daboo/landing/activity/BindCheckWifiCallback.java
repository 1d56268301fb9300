/*
 * Callback for checking the bound Wi-Fi MAC. A reply whose status code is 2010 posts message 0 to
 * the activity's handler.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Message;
import android.util.Log;

import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.StatusBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BindCheckWifiCallback extends RequestCallBack<String> {
    final BindActivity activity;

    BindCheckWifiCallback(BindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.i("checkwifimac", responseInfo.result);
        StatusBean statusBean = JsonParser.parseObject(responseInfo.result, StatusBean.class);
        // Any other code, an unparsable reply, or a request failure posts nothing and leaves the
        // screen as it is.
        if (statusBean != null && statusBean.getCode().equals("2010")) {
            Message message = new Message();
            message.what = 0;
            this.activity.handler.sendMessage(message);
        }
    }
}
