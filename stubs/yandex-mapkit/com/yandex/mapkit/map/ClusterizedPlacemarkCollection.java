// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// placemarks that are grouped into clusters when they come close together on screen. Clustering
// starts with clusterPlacemarks and is redone after every finished camera move; each new cluster
// goes to the ClusterListener.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class ClusterizedPlacemarkCollection extends MapObject {

    private final ClusterListener clusterListener;
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private final List<Cluster> clusters = new ArrayList<>();
    private boolean clusteringEnabled;
    private double clusterRadius;
    private int minZoom;

    ClusterizedPlacemarkCollection(Map map, MapObject parent, ClusterListener clusterListener) {
        super(map, parent);
        this.clusterListener = clusterListener;
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(map, this, point);
        placemarks.add(placemark);
        return placemark;
    }

    /**
     * Removes every placemark and cluster; clustering waits for the next clusterPlacemarks.
     */
    public void clear() {
        placemarks.clear();
        clusters.clear();
        clusteringEnabled = false;
    }

    /**
     * @param clusterRadius placemarks closer than this many dp on screen join one cluster
     * @param minZoom       above this zoom every placemark is shown on its own
     */
    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        this.clusterRadius = clusterRadius;
        this.minZoom = minZoom;
        this.clusteringEnabled = true;
        recluster();
    }

    private void recluster() {
        clusters.clear();
        if (!clusteringEnabled || map.getCameraPosition().getZoom() > minZoom) {
            return;
        }
        float radius = (float) (clusterRadius * map.density());
        List<List<PlacemarkMapObject>> groups = new ArrayList<>();
        List<ScreenPoint> groupCenters = new ArrayList<>();
        for (PlacemarkMapObject placemark : placemarks) {
            ScreenPoint screenPoint = map.toScreenPoint(placemark.getGeometry());
            int groupIndex = -1;
            for (int i = 0; i < groupCenters.size(); i++) {
                float dx = groupCenters.get(i).getX() - screenPoint.getX();
                float dy = groupCenters.get(i).getY() - screenPoint.getY();
                if (dx * dx + dy * dy < radius * radius) {
                    groupIndex = i;
                    break;
                }
            }
            if (groupIndex < 0) {
                List<PlacemarkMapObject> group = new ArrayList<>();
                group.add(placemark);
                groups.add(group);
                groupCenters.add(screenPoint);
            } else {
                groups.get(groupIndex).add(placemark);
            }
        }
        for (List<PlacemarkMapObject> group : groups) {
            if (group.size() > 1) {
                Cluster cluster = new Cluster(map, this, group);
                clusters.add(cluster);
                clusterListener.onClusterAdded(cluster);
            }
        }
    }

    /**
     * Visits every placemark of the group, whether it stands in a cluster or alone.
     */
    public void traverse(MapObjectVisitor visitor) {
        for (PlacemarkMapObject placemark : new ArrayList<>(placemarks)) {
            visitor.onPlacemarkVisited(placemark);
        }
    }

    private boolean isInCluster(PlacemarkMapObject placemark) {
        for (Cluster cluster : clusters) {
            if (cluster.getPlacemarks().contains(placemark)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clusters are offered the tap before the placemarks that stand alone.
     */
    @Override
    boolean handleTap(Point point, ScreenPoint screenPoint, float radius) {
        for (Cluster cluster : new ArrayList<>(clusters)) {
            if (cluster.getAppearance().isUnder(screenPoint, radius) && cluster.notifyTap()) {
                return true;
            }
        }
        List<PlacemarkMapObject> snapshot = new ArrayList<>(placemarks);
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            PlacemarkMapObject placemark = snapshot.get(i);
            if (!isInCluster(placemark) && placemark.handleTap(point, screenPoint, radius)) {
                return true;
            }
        }
        return false;
    }

    @Override
    void onCameraChanged() {
        recluster();
    }
}
