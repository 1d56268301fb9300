/*
 * Handles scan messages for the printer pages of the settings activity. Found devices go into the
 * list held statically by PrinterScanFragment, and the activity filters out duplicates. The other
 * two message codes return the fragment to idle, and one of them stops the scan first.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Handler;
import android.os.Message;

import com.seltavio.daboo.landing.fragment.PrinterScanFragment;
import com.zkc.helper.printer.Device;

import java.util.ArrayList;

    class BluetoothScanHandler extends Handler {
    	final WeixinSetting activity;
    	
		BluetoothScanHandler(WeixinSetting activity) {
			this.activity = activity;
		}

		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Device device = (Device) msg.obj;
                    if (device != null) {
                        // The shared list is created on the first device found, so the fragment
                        // can see null until then.
                        if (PrinterScanFragment.devices == null) {
                            PrinterScanFragment.devices = new ArrayList<Device>();
                        }
                        // A new device refreshes the adapter and keeps the scanning state. A
                        // device already in the list changes nothing on screen.
                        if(!activity.containsDevice(PrinterScanFragment.devices, device)){
                            PrinterScanFragment.devices.add(device);
                            activity.bluetoothFragment.bindListAdapter();
                            activity.bluetoothFragment.showScanning();
                        }
                    }
                    break;
                case 2:
                    activity.toast("停止扫描");
                    activity.bluetoothFragment.showIdle();
                    break;
                case 8:
                    activity.btService.stopScan();
                    activity.bluetoothFragment.showIdle();
                    break;
            }
        }
    }
