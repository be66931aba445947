// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// a closed line through the given points.
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

public class LinearRing {

    private final List<Point> points;

    public LinearRing(List<Point> points) {
        this.points = new ArrayList<>(points);
    }

    public List<Point> getPoints() {
        return points;
    }
}
