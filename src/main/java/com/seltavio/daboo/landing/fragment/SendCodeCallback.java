/*
 * Handles the reply to SmsCodeFragment.requestSmsCode, and on either outcome closes the waiting
 * dialog and re-enables the send button. A status code of "1" locks the button again, records the
 * number the code went to and starts the 60-second countdown. A "-1" code shows an error chosen by
 * the page mode.
 */
package com.seltavio.daboo.landing.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.UserValidationActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SendCodeCallback
    extends RequestCallBack<String>
{
    final SmsCodeFragment fragment;
    private final UserValidationActivity activity;
    
    SendCodeCallback(SmsCodeFragment paramSmsCodeFrag, UserValidationActivity paramActivity)
    {
        fragment = paramSmsCodeFrag;
        activity = paramActivity;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        fragment.dismissDialog();
        fragment.sendButton.setClickable(true);
        fragment.toast(R.string.connect_failed);
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        fragment.dismissDialog();
        fragment.sendButton.setClickable(true);
        JSONObject reply = JSON.parseObject(responseInfo.result);
        JSONObject status = reply.getJSONObject("status");
        String code = status.getString("code");
        String meassage = status.getString("meassage");
        // A reply missing either status field is dropped without feedback.
        if ((code != null) && (meassage != null)) {
            if ("1".equals(code))
            {
                fragment.toast(meassage);
                fragment.sendButton.setClickable(false);
                fragment.sendButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.common_btn_sms_code_unclickable_signup));
                // The recorded number lets onClick refuse a second request for the same number
                // while its countdown runs.
                fragment.lastRequestedPhone = fragment.phoneEdit.getText().toString().trim();
                fragment.codeSent = true;
                // codeSent must be set before the countdown starts, so that the first tick already
                // shows the resend label.
                fragment.startCountdown();
            }
            else if ("-1".equals(code)) {
                if (activity.pageState == UserValidationActivity.INDEX_REGISTER){
                    fragment.toast(meassage);
                } else if (activity.pageState == UserValidationActivity.INDEX_VERIFICATION){
                    // On the verification page a fixed text replaces the server's message.
                    fragment.toast("该手机号尚未注册");
                }
            }
        }
    }
}
