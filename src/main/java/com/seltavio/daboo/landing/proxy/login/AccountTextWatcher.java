/*
 * Watches LoginFragment's account field to toggle its login button and its clear-all button.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AccountTextWatcher
  implements TextWatcher
{
  final LoginFragment fragment;

  AccountTextWatcher(LoginFragment paramLoginFragment)
  {
    this.fragment = paramLoginFragment;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    // The login button changes only once the password holds at least 6 characters. With a shorter
    // password this method leaves the button as it is, and PasswordTextWatcher keeps it disabled.
    if (this.fragment.passwordInput.getText().toString().length() >= 6)
    {
      if (!TextUtils.isEmpty(paramEditable.toString()))
        this.fragment.setLoginEnabled(true);
      else
        this.fragment.setLoginEnabled(false);
    }
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    // Unlike the focus listener, this counts whitespace as content, so a single space shows the
    // button.
    if (paramCharSequence.length() == 0)
      this.fragment.clearAllButton.setVisibility(View.GONE);
    else
      this.fragment.clearAllButton.setVisibility(View.VISIBLE);
  }
}
