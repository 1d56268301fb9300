package com.seltavio.daboo.landing.fragment;

import android.os.Message;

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
        if ((fragment.userType == 3842) || (fragment.userType == 3844))
        {
            message.arg1 = fragment.setPwdSeconds;
            fragment.handler.sendMessage(message);
        }
    }
}
