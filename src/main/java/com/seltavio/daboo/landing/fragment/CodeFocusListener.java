/*
 * Shows the code field's clear button only while that field has focus and holds non-blank text;
 * losing focus, or text of only whitespace, hides it.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;

class CodeFocusListener
    implements android.view.View.OnFocusChangeListener
{
    final SmsCodeFragment fragment;
    
    CodeFocusListener(SmsCodeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if ((hasFocus) && (fragment.codeEdit.getText().toString().trim().length() > 0)) {
            fragment.clearCodeButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearCodeButton.setVisibility(View.GONE);
        }
    }
}
