/*
 * Shows the phone field's clear button only while that field has focus and holds non-blank text;
 * losing focus, or text of only spaces, hides it with GONE so it takes no room.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;

class SmsCodePhoneFocusListener
    implements android.view.View.OnFocusChangeListener
{
    final SmsCodeFragment fragment;
    
    SmsCodePhoneFocusListener(SmsCodeFragment paramSmsCodeFrag)
    {
        fragment = paramSmsCodeFrag;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if ((hasFocus) && (fragment.phoneEdit.getText().toString().trim().length() > 0)) {
            fragment.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearPhoneButton.setVisibility(View.GONE);
        }
    }
}
