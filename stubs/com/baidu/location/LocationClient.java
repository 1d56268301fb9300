/*
 * Stand-in for the Baidu location client (com.baidu.location.LocationClient), a device's position.
 * start() and requestLocation() report one fix to the listeners on the main thread. The fix comes
 * from the system properties stub.location.latitude and stub.location.longitude (with
 * stub.location.province, .city, .district, .address as its address, when the options ask for
 * one); without them the report is type 63 (TypeNetWorkException), as a device without a fix
 * gives. No periodic reports.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static BDLocation lastFix;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean reportPending;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			report();
		}
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (started)
			report();
	}

	public BDLocation getLastKnownLocation() {
		return lastFix;
	}

	private void report() {
		if (reportPending)
			return;
		reportPending = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				reportPending = false;
				if (!started)
					return;
				BDLocation location = locate();
				if (location.getLocType() != BDLocation.TypeNetWorkException)
					lastFix = location;
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(location);
			}
		});
	}

	private BDLocation locate() {
		String latitude = System.getProperty("stub.location.latitude");
		String longitude = System.getProperty("stub.location.longitude");
		if (latitude == null || longitude == null)
			return new BDLocation(BDLocation.TypeNetWorkException, Double.MIN_VALUE, Double.MIN_VALUE,
					null, null, null, null);
		boolean address = option.needAddress;
		return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(latitude),
				Double.parseDouble(longitude),
				address ? System.getProperty("stub.location.province") : null,
				address ? System.getProperty("stub.location.city") : null,
				address ? System.getProperty("stub.location.district") : null,
				address ? System.getProperty("stub.location.address") : null);
	}
}
