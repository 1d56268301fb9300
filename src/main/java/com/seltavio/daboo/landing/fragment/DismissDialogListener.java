/*
 * Closes the given dialog when its cancel button is pressed. The fragment argument is accepted but
 * not stored.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener
  implements View.OnClickListener
{
  private final AlertDialog dialog;

  DismissDialogListener(PrinterScanFragment paramPrinterScanFragment, AlertDialog paramAlertDialog)
  {
    this.dialog = paramAlertDialog;
  }

  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
