/*
 * Stand-in for the Baidu location options (com.baidu.location.LocationClientOption). Only the
 * address flag changes what the stand-in's fix carries; the other settings are taken and unused.
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving
	}

	boolean needAddress;

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setLocationMode(LocationMode locationMode) {
	}
}
