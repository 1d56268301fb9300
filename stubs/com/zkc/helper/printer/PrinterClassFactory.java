/*
 * Stand-in for the zkc printer helper factory (com.zkc.helper.printer.PrinterClassFactory): makes
 * the stand-in Bluetooth printer service.
 */
package com.zkc.helper.printer;

import android.content.Context;
import android.os.Handler;

import com.zkc.helper.printer.bt.BtService;

public class PrinterClassFactory {
	/** stateHandler gets the connection messages, scanHandler the scan messages. */
	public static BtService create(int type, Context context, Handler stateHandler, Handler scanHandler) {
		return new BtService(context, stateHandler, scanHandler);
	}
}
