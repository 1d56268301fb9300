/*
 * Reacts to printer service messages on the settings activity. Code 1 carries a connection state
 * in arg1. On state 6 it sends a two-byte command, stores the connected device, gives it to both
 * fragments and shows the print code page. The other states only toast. Code 2 carries bytes read
 * from the printer, which set the static PrintService.isFUll flag or imageWidth.
 */
package com.seltavio.daboo.landing.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltavio.daboo.landing.R;
import com.zkc.helper.printer.PrintService;

	class PrinterMessageHandler extends Handler {
		final WeixinSetting activity;

		PrinterMessageHandler(WeixinSetting activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				switch (msg.arg1) {
				case 6:
					byte[] sendbuffer = new byte[] { 0x1B, 0x2B };
					activity.btService.write(sendbuffer);
					Toast.makeText(activity.getApplicationContext(),
							activity.getResources().getString(R.string.print_bluetoothconnect_success), Toast.LENGTH_SHORT).show();

					// The device comes in msg.obj and is stored before both fragments receive it.
					activity.bluetoothDevice = (BluetoothDevice) msg.obj;

					activity.bluetoothFragment.setSelectedDevice(activity.bluetoothDevice);
					activity.printCodeFragment.setDevice(activity.bluetoothDevice);
					activity.showPrintCode("editCode");

					break;
				case 2:
					Toast.makeText(activity.getApplicationContext(), "正在连接", Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(activity.getApplicationContext(),
							activity.getResources().getString(R.string.print_bluetoothconnect_fail), Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(activity.getApplicationContext(),
							activity.getResources().getString(R.string.print_bluetooth_disconnected), Toast.LENGTH_SHORT).show();
					break;
				}
				break;
			case 2: {
				byte[] readBuf = (byte[]) msg.obj;
				// Only the first byte is compared with the two flag values. Any other first byte
				// makes the reply be read as text.
				if (readBuf[0] == 0x13)
					PrintService.isFUll = true;
				else if (readBuf[0] == 0x11)
					PrintService.isFUll = false;
				else {
					// arg1 holds the count of valid bytes, so only that prefix is decoded, using
					// the platform default charset. A reply with neither marker leaves imageWidth
					// unchanged.
					String readMessage = new String(readBuf, 0, msg.arg1);

					if (readMessage.contains("800"))// 80mm纸张
						PrintService.imageWidth = 72;
					else if (readMessage.contains("580"))// 58mm纸张
						PrintService.imageWidth = 48;
				}
				break;
			}

			}
		}
	}
