// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// a latitude/longitude box given by its south-west and north-east corners.
package com.yandex.mapkit.geometry;

public class BoundingBox {

    private final Point southWest;
    private final Point northEast;

    public BoundingBox(Point southWest, Point northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public Point getSouthWest() {
        return southWest;
    }

    public Point getNorthEast() {
        return northEast;
    }
}
