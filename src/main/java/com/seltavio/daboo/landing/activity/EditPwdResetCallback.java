/*
 * Handles the reply to a password reset. On code 1 the trimmed new password replaces
 * sessionPassword in prefs and in the session object. The validation screen then opens in login
 * mode and this activity finishes. Code -2 opens the validation screen without an intentType and
 * exits the app through GlobalContext. Code -1 and any other code toast the message.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EditPwdResetCallback extends RequestCallBack<String> {

    final EditPwdActivity activity;

    EditPwdResetCallback(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        // Both outcomes dismiss the loading dialog only if one was created.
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
        // An empty code or message ends handling with no toast and no navigation.
        if (code.isEmpty() || meassage.isEmpty()) {
            return;
        }

        if ("1".equals(code)) {
            // success
            activity.toast(R.string.tip_reset_passwd_success);
            // 将本地存储的密码修改为最新密码
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putString("sessionPassword", activity.newPasswordEdit.getText().toString().trim());
            edit.commit();
            // 修改session中的密码
            activity.session.setPassWord(activity.newPasswordEdit.getText().toString().trim());
            // 重新登录
            Intent intent = new Intent(activity, UserValidationActivity.class);
            intent.putExtra("intentType", "intentLogin");
            activity.startActivity(intent);
            activity.finish();
        } else if ("-1".equals(code)) {
            // failure
            activity.toast(meassage);
        } else if ("-2".equals(code)) {
            // 用户未登录
            Intent intent = new Intent(activity, UserValidationActivity.class);
            activity.startActivity(intent);
            // Unlike the password-change callback, -3 is not treated as logged out here; it falls
            // through to the last branch.
            GlobalContext.getInstance().exitApp();
        } else {
            activity.toast(meassage);
        }
    }
}
