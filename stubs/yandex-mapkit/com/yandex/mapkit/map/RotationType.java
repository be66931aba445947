// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// whether a placemark icon turns with the map.
package com.yandex.mapkit.map;

public enum RotationType {
    NO_ROTATION,
    ROTATE
}
