/*
 * Runs on the UI thread for each tick of a StatusPollThread and maps the printer service's numeric
 * state to the status text and the scan controls. States 8 and 7 also rebind the device list.
 * State 7 shows the scanning indicator, while states 2 and 8 show the scan button.
 */
package com.seltavio.daboo.landing.fragment;

class StatusUpdateRunnable
  implements Runnable
{
  final StatusPollThread poller;

  StatusUpdateRunnable(StatusPollThread paramStatusPollThread)
  {
    this.poller = paramStatusPollThread;
  }

  public void run()
  {
    // Nothing happens once the fragment has dropped its service in onDestroy.
    if (this.poller.fragment.printerService != null)
    {
      // Reflects the printer service state in the status text and scan controls
      if (this.poller.fragment.printerService.getState() == 3) {
        this.poller.fragment.statusText.setText("已连接打印机QSPrinter");
      } else if (this.poller.fragment.printerService.getState() == 2) {
        this.poller.fragment.showIdle();
        this.poller.fragment.statusText.setText("正在连接打印机QSPrinter,请稍后");
      } else if (this.poller.fragment.printerService.getState() == 8) {
        this.poller.fragment.showIdle();
        this.poller.fragment.statusText.setText("请找到“QSPrinter”的设备进行连接");
        this.poller.fragment.bindListAdapter();
      } else if (this.poller.fragment.printerService.getState() == 7)
      {
        this.poller.fragment.statusText.setText("正在扫描附近蓝牙设备");
        this.poller.fragment.bindListAdapter();
        this.poller.fragment.showScanning();
      } else {
        this.poller.fragment.printerService.getState();
        this.poller.fragment.statusText.setText("请找到“QSPrinter”的设备进行连接");
      }
    }
  }
}
