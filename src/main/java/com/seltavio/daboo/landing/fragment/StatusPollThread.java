package com.seltavio.daboo.landing.fragment;

/**
 * Every 300 ms posts a status refresh to the UI thread through statusText, until running is false
 * or the fragment has started a newer poller.
 * An interrupt only cuts a sleep short.
 */
class StatusPollThread extends Thread
{
  final PrinterScanFragment fragment;

  StatusPollThread(PrinterScanFragment paramPrinterScanFragment)
  {
    this.fragment = paramPrinterScanFragment;
  }

  public void run()
  {
    while (this.fragment.running && this.fragment.pollThread == this) {
      try {
        Thread.sleep(300L);
      } catch (InterruptedException localInterruptedException) {
        localInterruptedException.printStackTrace();
      }
      this.fragment.statusText.post(new StatusUpdateRunnable(this));
    }
  }
}
