// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// the base of everything placed on a map: user data and tap listeners. A tap on an object goes to
// its own listeners first, then to those of the collections that hold it.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class MapObject {

    final Map map;
    private final MapObject parent;
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();
    private Object userData;

    MapObject(Map map, MapObject parent) {
        this.map = map;
        this.parent = parent;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public void addTapListener(MapObjectTapListener tapListener) {
        if (!tapListeners.contains(tapListener)) {
            tapListeners.add(tapListener);
        }
    }

    /**
     * Offers a tap at the screen point to this object; true when it was taken.
     */
    boolean handleTap(Point point, ScreenPoint screenPoint, float radius) {
        return false;
    }

    boolean notifyTap(MapObject tapped, Point point) {
        for (MapObjectTapListener tapListener : new ArrayList<>(tapListeners)) {
            if (tapListener.onMapObjectTap(tapped, point)) {
                return true;
            }
        }
        return parent != null && parent.notifyTap(tapped, point);
    }

    /**
     * Called after each finished camera move.
     */
    void onCameraChanged() {
    }
}
