/*
 * Timer task for the register and registered modes, run once a second by startCountdown. It lowers
 * setPwdSeconds by one without going below 0, and posts the value to the fragment's handler only
 * while one of those modes is active.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Message;

import com.seltavio.daboo.landing.activity.UserValidationActivity;

import java.util.TimerTask;

class SetPwdCountdownTask
    extends TimerTask
{
    final SmsCodeFragment fragment;
    
    SetPwdCountdownTask(SmsCodeFragment paramSmsCodeFrag)
    {
        fragment = paramSmsCodeFrag;
    }
    
    @Override
    public void run()
    {
        Message message = new Message();
        message.what = 242;
        if (fragment.setPwdSeconds != 0) {
            fragment.setPwdSeconds = (-1 + fragment.setPwdSeconds);
        }
        if ((fragment.userType == UserValidationActivity.INDEX_REGISTER) || (fragment.userType == UserValidationActivity.INDEX_REGISTERED))
        {
            message.arg1 = fragment.setPwdSeconds;
            fragment.handler.sendMessage(message);
        }
    }
}
