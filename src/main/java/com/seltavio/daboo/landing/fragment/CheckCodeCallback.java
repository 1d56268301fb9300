/*
 * Handles the reply to the code-check request that SmsCodeFragment.verifyCode posts, and dismisses
 * the fragment's progress dialog whether the request fails or succeeds. A reply with status code
 * "1" and non-empty data opens EditPwdActivity with that data as the auth code and closes the host
 * activity. A "-1" reply shows the server's message, and any other reply is ignored.
 */
package com.seltavio.daboo.landing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.EditPwdActivity;
import com.seltavio.daboo.landing.activity.UserValidationActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CheckCodeCallback
    extends RequestCallBack<String>
{
    final SmsCodeFragment fragment;
    private final String phoneNumber;
    
    CheckCodeCallback(SmsCodeFragment paramSmsCodeFrag, String phoneNumber)
    {
        fragment = paramSmsCodeFrag;
        this.phoneNumber = phoneNumber;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        fragment.toast(fragment.application
                .getResources().getString(R.string.connect_failed));
    }
    
    @Override
    @SuppressLint("NewApi")
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        JSONObject reply = JSON.parseObject(responseInfo.result);
        JSONObject status = reply.getJSONObject("status");
        String data = reply.getString("data");
        String code = status.getString("code");
        String meassage = status.getString("meassage");
        // An empty status code or message ends handling without any feedback to the user.
        if ((code.isEmpty()) || (meassage.isEmpty())) {
            return;
        }
        if ("1".equals(code))
        {
            if (!data.isEmpty())
            {
                // The reply may arrive after the fragment has left its activity, and then there is
                // nothing to launch from.
                if (fragment.getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(),
                        EditPwdActivity.class);
                UserValidationActivity activity = (UserValidationActivity) fragment
                        .getActivity();
                // The mode tells the next screen whether to set a first password (register page)
                // or reset one (verification page); any other page state sends no "status" extra.
                if (activity.pageState == UserValidationActivity.INDEX_REGISTER) {
                    intent.putExtra("status", "set_pwd");
                } else if (activity.pageState == UserValidationActivity.INDEX_VERIFICATION) {
                    intent.putExtra("status", "find_pwd");
                }
                intent.putExtra("auth_code", data);
                intent.putExtra("phone_number", phoneNumber);
                fragment.startActivity(intent);
                // Finishing the host activity takes the validation screen off the back stack, so
                // back navigation does not return to it.
                fragment.getActivity().finish();
            }
        } else if ("-1".equals(code)) {
            fragment.toast(meassage);
        }
    }
}
