/*
 * Button listener that only dismisses the dialog it was given. The owner reference is stored but
 * not read in the click.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener
  implements View.OnClickListener
{
  private final AlertDialog dialog;
  final BusinessEditFragment owner;

  DismissDialogListener(BusinessEditFragment paramBusinessEditFragment, AlertDialog paramAlertDialog)
  {
    this.owner = paramBusinessEditFragment;
    this.dialog = paramAlertDialog;
  }

  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
