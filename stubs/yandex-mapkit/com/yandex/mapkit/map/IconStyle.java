// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// how a placemark's icon is placed; a null field keeps the default.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {

    private final PointF anchor;
    private final RotationType rotationType;
    private final Float zIndex;
    private final Boolean flat;
    private final Boolean visible;
    private final Float scale;
    private final Rect tappableArea;

    public IconStyle(
            PointF anchor,
            RotationType rotationType,
            Float zIndex,
            Boolean flat,
            Boolean visible,
            Float scale,
            Rect tappableArea) {
        this.anchor = anchor;
        this.rotationType = rotationType;
        this.zIndex = zIndex;
        this.flat = flat;
        this.visible = visible;
        this.scale = scale;
        this.tappableArea = tappableArea;
    }
}
