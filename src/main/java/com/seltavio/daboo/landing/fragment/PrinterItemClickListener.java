/*
 * Handles taps on the device list built by PrinterScanFragment.toDeviceMaps, reading each row's
 * title key (device name) and description key (address).
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class PrinterItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PrinterScanFragment fragment;

  PrinterItemClickListener(PrinterScanFragment paramPrinterScanFragment)
  {
    this.fragment = paramPrinterScanFragment;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Map localMap = (Map)this.fragment.deviceList.getItemAtPosition(paramInt);
    String str = localMap.get("description").toString();
    // The name test ignores case. A device with any other name only gets a toast asking the user
    // to connect to the expected printer.
    if (localMap.get("title").toString().equalsIgnoreCase("qsprinter"))
    {
      // state 3: already connected, offer to disconnect instead
      if ((this.fragment.selectedDevice != null) && (this.fragment.printerService.getState() == 3)) {
        this.fragment.showConnectedDialog(this.fragment.selectedDevice.getAddress());
      } else {
        // str is the device address, taken from the row's description key.
        this.fragment.printerService.connect(str);
      }
    }
    else
      this.fragment.toast("请连接“QSPrinter”的蓝牙");
  }
}
