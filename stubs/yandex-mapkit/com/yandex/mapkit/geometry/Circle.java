// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// a circle on the ground.
package com.yandex.mapkit.geometry;

public class Circle {

    private final Point center;
    private final float radius;

    /**
     * @param radius radius in meters
     */
    public Circle(Point center, float radius) {
        this.center = center;
        this.radius = radius;
    }

    public Point getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }
}
