// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// a polygon drawn on the map, with its stroke and fill.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Polygon;

public class PolygonMapObject extends MapObject {

    private final Polygon geometry;
    private int strokeColor;
    private float strokeWidth;
    private int fillColor;

    PolygonMapObject(Map map, MapObject parent, Polygon geometry) {
        super(map, parent);
        this.geometry = geometry;
    }

    public Polygon getGeometry() {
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
