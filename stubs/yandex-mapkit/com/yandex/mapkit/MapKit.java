// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// the process-wide MapKit object that MapKitFactory hands out.
package com.yandex.mapkit;

import android.content.Context;

import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.user_location.UserLocationLayer;

public class MapKit {

    private final Context context;
    private final String apiKey;
    private int startedCount;

    MapKit(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    /**
     * Calls are counted, so MapKit stays started while any screen that started it is visible.
     */
    public void onStart() {
        startedCount++;
    }

    public void onStop() {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    public UserLocationLayer createUserLocationLayer(MapWindow mapWindow) {
        return new UserLocationLayer(mapWindow);
    }

    public LocationManager createLocationManager() {
        return new LocationManager(context);
    }
}
