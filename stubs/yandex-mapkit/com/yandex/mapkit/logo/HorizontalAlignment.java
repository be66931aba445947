// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// where the Yandex logo sits across the map.
package com.yandex.mapkit.logo;

public enum HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT
}
