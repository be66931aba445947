package ru.welnonix.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.model.route.google.ClusteredMarker;

/**
 * Geometry helpers for the restaurant map.
 */
public final class GeoUtils {

    private static final int SEGMENTS = 4;

    private GeoUtils() {
    }

    /**
     * Markers at the points that split the straight line from [from] to [to] into equal parts,
     * ends excluded; used to frame the camera so that the whole way between the two stays in view.
     * An unknown end gives no points.
     */
    public static List<ClusteredMarker> getPointsBetween(LatLng from, LatLng to) {
        List<ClusteredMarker> points = new ArrayList<>();
        if (from == null || to == null) {
            return points;
        }
        for (int i = 1; i < SEGMENTS; i++) {
            double fraction = (double) i / SEGMENTS;
            points.add(new ClusteredMarker(
                    from.latitude + (to.latitude - from.latitude) * fraction,
                    from.longitude + (to.longitude - from.longitude) * fraction
            ));
        }
        return points;
    }
}
