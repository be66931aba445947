// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// placemarks that lie too close together on screen, shown as one placemark (its appearance).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cluster {

    private final List<PlacemarkMapObject> placemarks;
    private final PlacemarkMapObject appearance;
    private final List<ClusterTapListener> clusterTapListeners = new ArrayList<>();

    /**
     * The appearance stands at the mean position of the placemarks.
     */
    Cluster(Map map, MapObject parent, List<PlacemarkMapObject> placemarks) {
        this.placemarks = Collections.unmodifiableList(new ArrayList<>(placemarks));
        double latitude = 0.0;
        double longitude = 0.0;
        for (PlacemarkMapObject placemark : placemarks) {
            latitude += placemark.getGeometry().getLatitude();
            longitude += placemark.getGeometry().getLongitude();
        }
        this.appearance = new PlacemarkMapObject(
                map, parent, new Point(latitude / placemarks.size(), longitude / placemarks.size()));
    }

    public int getSize() {
        return placemarks.size();
    }

    public List<PlacemarkMapObject> getPlacemarks() {
        return placemarks;
    }

    public PlacemarkMapObject getAppearance() {
        return appearance;
    }

    /**
     * This stub keeps a strong reference to each listener, unlike MapKit, which does not retain
     * tap listeners, so there a listener the caller does not hold can be collected.
     */
    public void addClusterTapListener(ClusterTapListener clusterTapListener) {
        if (!clusterTapListeners.contains(clusterTapListener)) {
            clusterTapListeners.add(clusterTapListener);
        }
    }

    boolean notifyTap() {
        for (ClusterTapListener clusterTapListener : new ArrayList<>(clusterTapListeners)) {
            if (clusterTapListener.onClusterTap(this)) {
                return true;
            }
        }
        return false;
    }
}
