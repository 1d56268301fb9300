/*
 * Shows LoginFragment's clear-password button only while the password field has focus and holds
 * non-blank text. Losing focus, or leaving only whitespace, hides it.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.view.View;

class PasswordFocusListener
  implements View.OnFocusChangeListener
{
  final LoginFragment fragment;

  PasswordFocusListener(LoginFragment paramLoginFragment)
  {
    this.fragment = paramLoginFragment;
  }

  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if ((!paramBoolean) || (this.fragment.passwordInput.getText().toString().trim().length() <= 0)) {
      this.fragment.clearPasswordButton.setVisibility(View.GONE);
    }
    else
      this.fragment.clearPasswordButton.setVisibility(View.VISIBLE);
  }
}
