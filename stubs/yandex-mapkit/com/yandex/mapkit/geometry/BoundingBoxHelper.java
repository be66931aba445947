// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// builds bounding boxes around points and joins boxes.
package com.yandex.mapkit.geometry;

public final class BoundingBoxHelper {

    private BoundingBoxHelper() {
    }

    /**
     * A box of zero size at the point.
     */
    public static BoundingBox getBounds(Point point) {
        return new BoundingBox(point, point);
    }

    /**
     * The smallest box that holds both boxes.
     */
    public static BoundingBox getBounds(BoundingBox first, BoundingBox second) {
        return new BoundingBox(
                new Point(
                        Math.min(first.getSouthWest().getLatitude(), second.getSouthWest().getLatitude()),
                        Math.min(first.getSouthWest().getLongitude(), second.getSouthWest().getLongitude())),
                new Point(
                        Math.max(first.getNorthEast().getLatitude(), second.getNorthEast().getLatitude()),
                        Math.max(first.getNorthEast().getLongitude(), second.getNorthEast().getLongitude())));
    }
}
