// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// a rectangle in icon coordinates (0..1 of the icon size).
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class Rect {

    private final PointF min;
    private final PointF max;

    public Rect(PointF min, PointF max) {
        this.min = min;
        this.max = max;
    }

    public PointF getMin() {
        return min;
    }

    public PointF getMax() {
        return max;
    }
}
