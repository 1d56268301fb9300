/*
 * Stand-in for the zkc Bluetooth printer service (com.zkc.helper.printer.bt.BtService), a
 * Bluetooth printer. scan() finds one printer named "QSPrinter" (scan handler: what 1 with its
 * Device, then what 2); connect(address) connects at once (state 3, state handler: what 1 arg1 6
 * with the BluetoothDevice); while connected, write() and printImage() append what they print
 * (the bytes; an image as a GS v 0 raster) to the file named by the system property
 * stub.printer.output, if set. States: 0 idle, 3 connected, 8 scan done.
 */
package com.zkc.helper.printer.bt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import com.zkc.helper.printer.Device;

import java.io.FileOutputStream;
import java.io.IOException;

public class BtService {
	private static final String PRINTER_NAME = "QSPrinter";
	private static final String PRINTER_ADDRESS = "00:11:22:33:44:55";

	private final Handler stateHandler;
	private final Handler scanHandler;
	private boolean open;
	private int state;

	public BtService(Context context, Handler stateHandler, Handler scanHandler) {
		this.stateHandler = stateHandler;
		this.scanHandler = scanHandler;
	}

	public boolean open(Activity activity) {
		open = true;
		return true;
	}

	public boolean IsOpen() {
		return open;
	}

	public int getState() {
		return state;
	}

	public void scan() {
		scanHandler.obtainMessage(1, new Device(PRINTER_NAME, PRINTER_ADDRESS)).sendToTarget();
		scanHandler.obtainMessage(2).sendToTarget();
		state = 8;
	}

	public void stopScan() {
	}

	public void connect(String address) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		state = 3;
		stateHandler.obtainMessage(1, 6, -1, adapter == null ? null : adapter.getRemoteDevice(address)).sendToTarget();
	}

	public void disconnect() {
		state = 0;
	}

	public void write(byte[] data) {
		String output = System.getProperty("stub.printer.output");
		if (state != 3 || output == null)
			return;
		try {
			FileOutputStream out = new FileOutputStream(output, true);
			out.write(data);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Prints the bitmap as a GS v 0 raster: one bit a pixel, dark pixels set. */
	public void printImage(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int rowBytes = (width + 7) / 8;
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		byte[] data = new byte[8 + rowBytes * height];
		data[0] = 0x1D;
		data[1] = 0x76;
		data[2] = 0x30;
		data[4] = (byte) rowBytes;
		data[5] = (byte) (rowBytes >> 8);
		data[6] = (byte) height;
		data[7] = (byte) (height >> 8);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int p = pixels[y * width + x];
				if (Color.alpha(p) >= 128 && Color.red(p) + Color.green(p) + Color.blue(p) < 384)
					data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
			}
		}
		write(data);
	}
}
