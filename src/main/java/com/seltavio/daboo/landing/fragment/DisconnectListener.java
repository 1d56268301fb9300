/*
 * Handles the confirm button of the connected-printer dialog: it closes the dialog first and then
 * asks the fragment's printer service to disconnect.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.view.View;

class DisconnectListener
  implements View.OnClickListener
{
  final PrinterScanFragment fragment;
  private final AlertDialog dialog;

  DisconnectListener(PrinterScanFragment paramPrinterScanFragment, AlertDialog paramAlertDialog)
  {
    this.fragment = paramPrinterScanFragment;
    this.dialog = paramAlertDialog;
  }

  public void onClick(View paramView) {
    this.dialog.dismiss();
    this.fragment.printerService.disconnect();
  }
}
