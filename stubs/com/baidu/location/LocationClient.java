/*
 * Stand-in for the Baidu location SDK's client (a device and a server): start() takes the device's
 * fix from Android's LocationManager (the newest last-known fix of the enabled providers, else the
 * next one that arrives), and its address from Geocoder when the option asks for one. Each fix is
 * handed to the registered listeners on the main looper. A scan span of 0 gives one fix a start().
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan == 0) {
                locationManager.removeUpdates(this);
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    @SuppressWarnings("MissingPermission")
    public void start() {
        started = true;
        Location fix = null;
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        if (fix != null) {
            deliver(fix);
        }
        // With no last-known fix this waits for a provider's next one, whereas the Baidu SDK hands
        // the listener a fix with a failure location type. Any scan span above 0 asks for
        // repeating updates here, while the Baidu SDK takes spans under 1000 ms as one fix.
        if (fix == null || option.scanSpan > 0) {
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(updates);
    }

    private void deliver(Location fix) {
        final BDLocation location = new BDLocation(fix, option.isNeedAddress ? addressOf(fix) : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private Address addressOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            return null;
        }
    }
}
