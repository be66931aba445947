// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// what MapObjectCollection.traverse calls for each object it holds, nested groups included.
package com.yandex.mapkit.map;

public interface MapObjectVisitor {

    void onPlacemarkVisited(PlacemarkMapObject placemark);

    void onPolygonVisited(PolygonMapObject polygon);

    void onCircleVisited(CircleMapObject circle);

    /** Returns whether the objects of the group are visited. */
    boolean onCollectionVisitStart(MapObjectCollection collection);

    void onCollectionVisitEnd(MapObjectCollection collection);

    /** Returns whether the placemarks of the clusterized group are visited. */
    boolean onClusterizedCollectionVisitStart(ClusterizedPlacemarkCollection collection);

    void onClusterizedCollectionVisitEnd(ClusterizedPlacemarkCollection collection);
}
