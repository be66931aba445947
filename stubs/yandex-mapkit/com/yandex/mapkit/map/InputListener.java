// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// told of taps on the map where no map object took the tap.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface InputListener {

    void onMapTap(Map map, Point point);

    void onMapLongTap(Map map, Point point);
}
