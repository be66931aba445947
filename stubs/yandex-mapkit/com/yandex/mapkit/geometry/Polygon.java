// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// an area bounded by an outer ring, with optional holes.
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

public class Polygon {

    private final LinearRing outerRing;
    private final List<LinearRing> innerRings;

    public Polygon(LinearRing outerRing, List<LinearRing> innerRings) {
        this.outerRing = outerRing;
        this.innerRings = new ArrayList<>(innerRings);
    }

    public LinearRing getOuterRing() {
        return outerRing;
    }

    public List<LinearRing> getInnerRings() {
        return innerRings;
    }
}
