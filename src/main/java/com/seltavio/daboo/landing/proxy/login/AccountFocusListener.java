/*
 * Shows LoginFragment's clear-all button only while the account field has focus and holds
 * non-blank text. Losing focus, or leaving only whitespace, hides it.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.view.View;

class AccountFocusListener
  implements View.OnFocusChangeListener
{
  final LoginFragment fragment;

  AccountFocusListener(LoginFragment paramLoginFragment)
  {
    this.fragment = paramLoginFragment;
  }

  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if ((!paramBoolean) || (this.fragment.userNameInput.getText().toString().trim().length() <= 0)) {
      this.fragment.clearAllButton.setVisibility(View.GONE);
    }
    else
      this.fragment.clearAllButton.setVisibility(View.VISIBLE);
  }
}
