/*
 * Timer task for the verification mode, run once a second by startCountdown. It lowers
 * findPwdSeconds by one without going below 0, and posts the value to the fragment's handler only
 * while the fragment is in that mode.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Message;

import com.seltavio.daboo.landing.activity.UserValidationActivity;

import java.util.TimerTask;

class FindPwdCountdownTask
    extends TimerTask
{
    final SmsCodeFragment fragment;
    
    FindPwdCountdownTask(SmsCodeFragment paramSmsCodeFrag)
    {
        fragment = paramSmsCodeFrag;
    }
    
    @Override
    public void run()
    {
        Message message = new Message();
        message.what = 242;
        if (fragment.findPwdSeconds != 0) {
            fragment.findPwdSeconds = (-1 + fragment.findPwdSeconds);
        }
        if (fragment.userType == UserValidationActivity.INDEX_VERIFICATION)
        {
            message.arg1 = fragment.findPwdSeconds;
            fragment.handler.sendMessage(message);
        }
    }
}
