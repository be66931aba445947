// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// helpers over map regions.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;

public final class Tools {

    private Tools() {
    }

    /**
     * The smallest latitude/longitude box that holds the region's four corners.
     */
    public static BoundingBox getBounds(VisibleRegion region) {
        Point[] corners = {
                region.getTopLeft(), region.getTopRight(), region.getBottomLeft(), region.getBottomRight()
        };
        double south = Double.MAX_VALUE;
        double west = Double.MAX_VALUE;
        double north = -Double.MAX_VALUE;
        double east = -Double.MAX_VALUE;
        for (Point corner : corners) {
            south = Math.min(south, corner.getLatitude());
            north = Math.max(north, corner.getLatitude());
            west = Math.min(west, corner.getLongitude());
            east = Math.max(east, corner.getLongitude());
        }
        return new BoundingBox(new Point(south, west), new Point(north, east));
    }
}
