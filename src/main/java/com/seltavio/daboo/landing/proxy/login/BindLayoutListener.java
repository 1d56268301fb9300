/*
 * After each layout pass of MacBindFragment's content, calls NetworkUtils.scrollToView with the
 * fragment's scroll view and its content layout.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.view.ViewTreeObserver;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class BindLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final MacBindFragment fragment;

  BindLayoutListener(MacBindFragment paramMacBindFragment)
  {
    this.fragment = paramMacBindFragment;
  }

  public void onGlobalLayout()
  {
    NetworkUtils.scrollToView(this.fragment.scrollView, this.fragment.contentLayout);
  }
}
