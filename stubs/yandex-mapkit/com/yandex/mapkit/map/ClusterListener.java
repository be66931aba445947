// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// told of each cluster that clustering makes, so its look can be set.
package com.yandex.mapkit.map;

public interface ClusterListener {

    void onClusterAdded(Cluster cluster);
}
