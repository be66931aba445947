// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// what moved the camera, as older MapKit releases name it.
package com.yandex.mapkit.map;

public enum CameraUpdateSource {
    GESTURES,
    APPLICATION
}
