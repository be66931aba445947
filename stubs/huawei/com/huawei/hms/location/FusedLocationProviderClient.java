// Stand-in for Huawei Mobile Services (com.huawei.hms:location, com.huawei.hms:push, com.huawei.hmf:tasks), which no registry serves:
// gives the last known location and location updates. Without HMS on the device they come from
// Android's own LocationManager (GPS for high accuracy, else the network provider, else the
// passive one).
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.HashMap;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final java.util.Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest location any provider knows, or null. Throws SecurityException without the
     * location permission.
     */
    public Task<Location> getLastLocation() {
        Location newest = null;
        if (locationManager != null) {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        }
        return Task.forResult(newest);
    }

    /**
     * Throws SecurityException without the location permission. A null looper delivers on the
     * main thread.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (locationManager == null) {
            return Task.forException(new IllegalStateException("No location service"));
        }
        removeLocationUpdates(callback);
        String provider;
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            provider = LocationManager.PASSIVE_PROVIDER;
        }
        LocationListener listener = location ->
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        locationManager.requestLocationUpdates(
                provider,
                request.getInterval(),
                0f,
                listener,
                looper != null ? looper : Looper.getMainLooper());
        listeners.put(callback, listener);
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null && locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        return Task.forResult(null);
    }
}
