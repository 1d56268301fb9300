/*
 * Handles the reply to a password change. Both outcomes dismiss the loading dialog if there is
 * one. Code 1 saves the new password to prefs as sessionPassword and sends the user to log in
 * again: ProxyLoginActivity for userType 1, otherwise the validation screen in login mode. Code -1
 * toasts the message, -2 and -3 call loginFail, and any other code toasts the message.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.proxy.activity.ProxyLoginActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EditPwdCallback extends RequestCallBack<String> {

    final EditPwdActivity activity;

    EditPwdCallback(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.toast(R.string.tip_network_error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        JSONObject reply = JSON.parseObject(arg0.result);
        JSONObject status = reply.getJSONObject("status");
        String code = status.getString("code");
        String meassage = status.getString("meassage");
        // An empty code or message stops handling silently, with no toast and no navigation.
        if (code.isEmpty() || meassage.isEmpty()) {
            return;
        }

        if ("1".equals(code)) {
            // success
            activity.toast(R.string.tip_passwd_edit_success);

            // 将本地存储的密码修改为最新密码
            SharedPreferences.Editor edit = activity.prefs.edit();
            // The password is read from the field at the time the reply arrives, then trimmed
            // before it is stored.
            edit.putString("sessionPassword", activity.newPasswordEdit.getText().toString().trim());
            edit.commit();
            String userType = activity.prefs.getString("userType", "");
            if (userType.equals("1")) {
                Intent intent = new Intent(activity, ProxyLoginActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, UserValidationActivity.class);
                intent.putExtra("intentType", "intentLogin");
                activity.startActivity(intent);
            }
            activity.finish();
        } else if ("-1".equals(code)) {
            // failure
            activity.toast(meassage.replace("！", "").replace("!", ""));
        } else if ("-2".equals(code) || "-3".equals(code)) {
            // 用户未登录
            activity.loginFail(activity, null);
            activity.toast(meassage);
        } else {
            activity.toast(meassage);
        }
    }
}
