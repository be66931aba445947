// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// holds the API key and the one MapKit instance of the process.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {

    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static void setApiKey(String apiKey) {
        MapKitFactory.apiKey = apiKey;
    }

    /**
     * Creates the MapKit instance on the first call; later calls keep it.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new MapKit(context.getApplicationContext(), apiKey);
        }
    }

    public static synchronized MapKit getInstance() {
        if (instance == null) {
            instance = new MapKit(null, apiKey);
        }
        return instance;
    }
}
