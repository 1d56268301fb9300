/*
 * Watches LoginFragment's password field to toggle the login button and the clear-password button.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PasswordTextWatcher
  implements TextWatcher
{
  final LoginFragment fragment;

  PasswordTextWatcher(LoginFragment paramLoginFragment)
  {
    this.fragment = paramLoginFragment;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    // The login button changes only when the trimmed account name is non-empty. It is then enabled
    // once the password reaches 6 characters: 5 characters disable it, 6 enable it.
    if (!TextUtils.isEmpty(this.fragment.userNameInput.getText().toString().trim()))
    {
      if (paramEditable.length() >= 6)
        this.fragment.setLoginEnabled(true);
      else
        this.fragment.setLoginEnabled(false);
    }
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    // Whitespace counts here, so a password of a single space shows the clear button.
    if (paramCharSequence.length() == 0)
      this.fragment.clearPasswordButton.setVisibility(View.GONE);
    else
      this.fragment.clearPasswordButton.setVisibility(View.VISIBLE);
  }
}
