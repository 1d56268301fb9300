/*
 * Reacts to edits of the mobile field. At exactly 11 characters it either reports that the number
 * equals the business account or queries the server by that number. At any other length it sets
 * the status text's tag instead: "1" when the field is empty and "0" for a partial entry such as 5
 * digits.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.text.Editable;
import android.text.TextWatcher;

class PhoneWatcher
  implements TextWatcher
{
  final BusinessEditFragment owner;

  PhoneWatcher(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.length() == 11)
    {
      if (paramEditable.toString().equals(this.owner.businessAccount))
        this.owner.setStatusText(this.owner.getResources().getString(R.string.mobile_same_as_account), false);
      else
        this.owner.queryByMobile(paramEditable.toString());
      return;
    }
    if (paramEditable.length() == 0)
    {
      this.owner.statusText.setTag("1");
      return;
    }
    this.owner.statusText.setTag("0");
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
