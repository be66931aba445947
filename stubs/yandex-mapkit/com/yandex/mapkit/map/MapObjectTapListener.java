// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// told of taps on a map object; returns true when it handled the tap.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {

    boolean onMapObjectTap(MapObject mapObject, Point point);
}
