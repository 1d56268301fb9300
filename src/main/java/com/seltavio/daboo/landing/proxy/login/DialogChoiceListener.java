/*
 * Button listener for a confirmation dialog: it closes the dialog, then asks the owner to remove
 * the image at the stored grid position.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.app.AlertDialog;
import android.view.View;

class DialogChoiceListener
  implements View.OnClickListener
{
  private final AlertDialog dialog;
  /**
   * Grid position of the image to remove, fixed when the listener is created.
   */
  private final int index;
  final BusinessEditFragment owner;

  DialogChoiceListener(BusinessEditFragment paramBusinessEditFragment, AlertDialog paramAlertDialog, int paramInt)
  {
    this.owner = paramBusinessEditFragment;
    this.dialog = paramAlertDialog;
    this.index = paramInt;
  }

  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    this.owner.removeImage(this.index);
  }
}
