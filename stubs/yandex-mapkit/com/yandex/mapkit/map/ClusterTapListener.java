// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// told of taps on a cluster; returns true when it handled the tap.
package com.yandex.mapkit.map;

public interface ClusterTapListener {

    boolean onClusterTap(Cluster cluster);
}
