// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// a shape the camera can be fitted to.
package com.yandex.mapkit.geometry;

public class Geometry {

    private final BoundingBox boundingBox;

    private Geometry(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public static Geometry fromBoundingBox(BoundingBox boundingBox) {
        return new Geometry(boundingBox);
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
