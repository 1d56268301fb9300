/*
 * Stand-in for the zkc printer helper's shared printer state (com.zkc.helper.printer.PrintService):
 * paper-full flag and image width in bytes, set by the app from what the printer reports.
 */
package com.zkc.helper.printer;

public class PrintService {
	public static boolean isFUll = false;
	public static int imageWidth = 48;
}
