package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no registry
 * serves; locating is a device. It asks Android's own LocationManager (the GPS provider when the
 * option opens GPS, else the network one) and tells the listeners each fix on the main thread, the
 * last known one first; the city comes from Android's Geocoder when the option asks for the address.
 * Without locationNotify it stops after the first fix, as the SDK locates once by default.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			report(location);
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		String provider = option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		manager().requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
		final Location last = manager().getLastKnownLocation(provider);
		if (last != null) {
			main.post(new Runnable() {
				@Override
				public void run() {
					report(last);
				}
			});
		}
	}

	public void stop() {
		started = false;
		manager().removeUpdates(updates);
	}

	private LocationManager manager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Listeners hear only real fixes, and when none arrives they are never called, whereas the
	 * Baidu SDK also reports a failed attempt through onReceiveLocation with an error location
	 * type.
	 */
	private void report(Location fix) {
		if (!started) {
			return;
		} else if (!option.locationNotify) {
			stop();
		}
		BDLocation location = new BDLocation(option.needAddress ? city(fix) : null);
		for (BDLocationListener listener : new ArrayList<>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	private String city(Location fix) {
		try {
			List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			return found == null || found.isEmpty() ? null : found.get(0).getLocality();
		} catch (IOException e) {
			return null;
		}
	}
}
