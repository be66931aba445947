// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// what moved the camera.
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    GESTURES,
    APPLICATION
}
