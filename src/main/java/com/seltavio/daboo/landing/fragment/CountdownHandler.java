/*
 * Receives the once-a-second tick messages (what 242) that SetPwdCountdownTask and
 * FindPwdCountdownTask post from their timer threads, and applies them to SmsCodeFragment's send
 * button. A tick with seconds left refreshes the label through updateCountdown. A tick of 0 stops
 * the timer of the current mode and makes the button usable again.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Handler;
import android.os.Message;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.UserValidationActivity;

class CountdownHandler
    extends Handler
{
    final SmsCodeFragment fragment;
    
    CountdownHandler(SmsCodeFragment paramSmsCodeFrag)
    {
        fragment = paramSmsCodeFrag;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        // A tick still queued when the fragment went away would start a new timer on it (onDestroy
        // clears the counting flags), which runs on until 0 and then fails on getResources().
        if (!fragment.isAdded())
            return;
        switch (msg.what)
        {
            case 242:
                // arg1 carries the remaining seconds; 0 ends the countdown
                if (msg.arg1 == 0)
                {
                    // Register and registered modes share the set-password timer, and verification
                    // has its own, so only the active mode's timer, flag and counter are reset,
                    // with the counter going back to 60 for the next request.
                    if ((fragment.userType == UserValidationActivity.INDEX_REGISTER) || (fragment.userType == UserValidationActivity.INDEX_REGISTERED))
                    {
                        fragment.setPwdTimer.cancel();
                        fragment.setPwdCounting = false;
                        fragment.setPwdSeconds = 60;
                    }
                    else if (fragment.userType == UserValidationActivity.INDEX_VERIFICATION)
                    {
                        fragment.findPwdTimer.cancel();
                        fragment.findPwdCounting = false;
                        fragment.findPwdSeconds = 60;
                    }
                    // codeSent records whether a code has gone out since the fragment was last
                    // hidden or shown, which picks the "resend" label over the first-send label.
                    if (fragment.codeSent) {
                        fragment.sendButton.setText(fragment.resendText);
                    } else {
                        fragment.sendButton.setText(fragment.getResources().getString(R.string.send_verification_code));
                    }
                    fragment.sendButton.setClickable(true);
                    // The enabled background replaces the greyed one that SendCodeCallback set
                    // when the countdown began.
                    fragment.sendButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.common_btn_sms_code_signup));
                }
                else
                {
                    fragment.updateCountdown(msg.arg1);
                }
                break;
        }
    }
}
