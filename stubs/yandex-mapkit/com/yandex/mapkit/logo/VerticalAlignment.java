// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// where the Yandex logo sits along the map's height.
package com.yandex.mapkit.logo;

public enum VerticalAlignment {
    TOP,
    BOTTOM
}
