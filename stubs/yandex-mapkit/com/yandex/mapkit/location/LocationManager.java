// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// MapKit's source of device locations.
package com.yandex.mapkit.location;

import android.content.Context;

public class LocationManager {

    private final Context context;

    public LocationManager(Context context) {
        this.context = context;
    }
}
