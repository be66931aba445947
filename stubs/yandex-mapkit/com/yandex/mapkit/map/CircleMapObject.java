// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// a circle drawn on the map, with its stroke and fill.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;

public class CircleMapObject extends MapObject {

    private final Circle geometry;
    private int strokeColor;
    private float strokeWidth;
    private int fillColor;

    CircleMapObject(Map map, MapObject parent, Circle geometry) {
        super(map, parent);
        this.geometry = geometry;
    }

    public Circle getGeometry() {
        return geometry;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
