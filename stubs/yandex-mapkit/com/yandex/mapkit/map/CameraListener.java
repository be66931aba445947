// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// told of every camera change. The project's code implements it in the current form (with a
// CameraUpdateReason) and in the older form (with a CameraUpdateSource); the map calls both, and a
// listener overrides the one it needs.
package com.yandex.mapkit.map;

public interface CameraListener {

    default void onCameraPositionChanged(
            Map map,
            CameraPosition cameraPosition,
            CameraUpdateReason cameraUpdateReason,
            boolean finished) {
    }

    default void onCameraPositionChanged(
            Map map,
            CameraPosition cameraPosition,
            CameraUpdateSource cameraUpdateSource,
            boolean finished) {
    }
}
