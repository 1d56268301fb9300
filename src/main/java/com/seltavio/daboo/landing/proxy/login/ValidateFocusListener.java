/*
 * When the mobile field loses focus, a non-empty value that fails NetworkUtils.isMobileNumber
 * shows the format-error status. An empty field, or gaining focus, leaves the status unchanged.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.view.View;
import android.widget.EditText;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class ValidateFocusListener
  implements View.OnFocusChangeListener
{
  final BusinessEditFragment owner;

  ValidateFocusListener(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }

  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (!paramBoolean)
    {
      // The cast expects this listener to be attached only to an EditText.
      EditText localEditText = (EditText)paramView;
      if ((localEditText.getText().length() > 0) && (!NetworkUtils.isMobileNumber(localEditText.getText().toString())))
        this.owner.setStatusText(this.owner.getResources().getString(R.string.mobile_format_error), false);
    }
  }
}
