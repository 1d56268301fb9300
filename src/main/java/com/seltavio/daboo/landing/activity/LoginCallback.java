/*
 * Handles the register or login reply for FillInInfoActivity. It closes the loading dialog when
 * one exists, then reads the status code and message straight from the JSON. Code 1 saves the
 * session's user name and password to the app preferences and moves on to UserValidationActivity.
 * Code -1 shows an error toast. Any other code calls loginFail and then shows the server message.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginCallback extends RequestCallBack<String> {

    final FillInInfoActivity activity;

    LoginCallback(FillInInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.toast(R.string.request_failed);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // 获取状态信息
        JSONObject jo = JSON.parseObject(responseInfo.result);
        // The reply is read with fastjson directly instead of JsonParser, and the message is taken
        // from the status key spelled "meassage".
        JSONObject jo_status = jo.getJSONObject("status");
        String returnCode = jo_status.getString("code");
        String returnMessage = jo_status.getString("meassage");
        // If either the code or the message is empty, nothing happens beyond closing the dialog.
        if (!returnCode.isEmpty() && !returnMessage.isEmpty()) {
            if ("1".equals(returnCode)) {
                // 保存用户信息到本地
                SharedPreferences.Editor editor = activity.globalContext.getPreferences().edit();
                editor.putString("sessionUserName",activity.session.getUserName());
                editor.putString("sessionPassword",activity.session.getPassWord());
                editor.commit();
                Intent intent = new Intent(activity, UserValidationActivity.class);
                activity.startActivity(intent);
                activity.toast(R.string.register_success);
                activity.finish();
            } else if ("-1".equals(returnCode)) {
                // A -1 reply whose message equals this fixed string gets a substitute toast; any
                // other -1 message is shown as the server sent it.
                if (returnMessage.equals("\u9a8c\u8bc1\u5931\u8d25")) {
                    activity.toast("\u9a8c\u8bc1\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
                } else {
                    activity.toast(returnMessage);
                }
            } else {
                // Any other code calls loginFail with the current session and still toasts the
                // server message afterwards.
                activity.loginFail(activity, activity.session);
                activity.toast(returnMessage);
            }
        }
    }
}
