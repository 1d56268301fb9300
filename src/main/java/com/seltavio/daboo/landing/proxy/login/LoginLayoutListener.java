/*
 * After each layout pass, calls NetworkUtils.scrollToView with LoginFragment's scroll view and its
 * input layout.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.view.ViewTreeObserver;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class LoginLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final LoginFragment fragment;

  LoginLayoutListener(LoginFragment paramLoginFragment)
  {
    this.fragment = paramLoginFragment;
  }

  public void onGlobalLayout()
  {
    NetworkUtils.scrollToView(this.fragment.scrollView, this.fragment.inputLayout);
  }
}
