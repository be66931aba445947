// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// the logo's distance from the map edges, in pixels.
package com.yandex.mapkit.logo;

public class Padding {

    private final int horizontalPadding;
    private final int verticalPadding;

    public Padding(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }
}
