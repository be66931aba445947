// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// the layer that shows the user's position on one map window.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.map.MapWindow;

public class UserLocationLayer {

    private final MapWindow mapWindow;

    public UserLocationLayer(MapWindow mapWindow) {
        this.mapWindow = mapWindow;
    }
}
