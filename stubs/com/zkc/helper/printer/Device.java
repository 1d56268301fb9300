/*
 * Stand-in for a printer found by a scan (com.zkc.helper.printer.Device).
 */
package com.zkc.helper.printer;

public class Device {
	public String deviceName;
	public String deviceAddress;

	public Device(String deviceName, String deviceAddress) {
		this.deviceName = deviceName;
		this.deviceAddress = deviceAddress;
	}
}
